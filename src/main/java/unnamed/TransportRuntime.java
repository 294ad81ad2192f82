/*
 * Keeps one process-wide runtime component in a volatile field, builds it on the first initialize
 * call using double-checked locking, and returns its runtime from getInstance. A runtime stores
 * its two clocks, a scheduler and an uploader, and on construction queues an IndexedRunnable on
 * the supplied executor. newTransport builds a transport context with the cct backend and default
 * priority, then binds it to this runtime together with the supported encodings.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class TransportRuntime implements SecondaryProvider {

    public static volatile TransportRuntimeComponent instance = null;

    public final Clock uptimeClock;
    public final Clock wallClock;
    public final ServiceConfig eventStore;
    public final Uploader uploader;

    public TransportRuntime(
            Clock uptimeClock,
            Clock wallClock,
            ServiceConfig scheduler,
            Uploader uploader,
            ExecutorHolder workInitializer) {
        this.uptimeClock = uptimeClock;
        this.wallClock = wallClock;
        this.eventStore = scheduler;
        this.uploader = uploader;
        ((Executor) workInitializer.executor).execute(new IndexedRunnable(workInitializer, 28));
    }

    public static TransportRuntime getInstance() {
        TransportRuntimeComponent localRef = instance;
        // Before initialize has run, Checks.report is called, and null is returned if that call
        // comes back.
        if (localRef != null) {
            return (TransportRuntime) localRef.getRuntime.get();
        } else {
            Checks.report("Not initialized!");
            return null;
        }
    }

    public static void initialize(Context context) {
        // The unsynchronized check skips locking once the component exists; the second check
        // inside the lock stops two threads from both building it; volatile makes the built
        // component visible to other threads.
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    TransportRuntimeBuilder builder = new TransportRuntimeBuilder();
                    // A null context throws NullPointerException here, before anything is
                    // assigned.
                    context.getClass();
                    builder.context = context;
                    instance = builder.build();
                }
            }
        }
    }

    public final ResolvedSetBinding newTransport(Destination transportFactory) {
        Set<Encoding> supportedEncodings =
                (transportFactory instanceof Destination)
                        ? Collections.unmodifiableSet(Destination.supportedEncodings)
                        : Collections.singleton(new Encoding("proto"));
        TransportContextBuilder builder = new TransportContextBuilder();
        builder.priority = Priority.DEFAULT;
        transportFactory.getClass();
        builder.backendName = "cct";
        String key = transportFactory.name;
        String extra = transportFactory.extras;
        // Null extras count as empty. The extras bytes are the UTF-8 encoding of
        // StringFormat.concat over the 1$ prefix, the name, a backslash and the extras.
        if (extra == null) extra = "";
        builder.extras = StringFormat.concat("1$", key, "\\", extra).getBytes(Charset.forName("UTF-8"));
        TransportContext transportContext = builder.build();
        return new ResolvedSetBinding(supportedEncodings, transportContext, this);
    }
}

package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Builds the transport runtime graph for an application context.
 */
public final class TransportRuntimeBuilder {
    public Context context;

    /** The runtime is made on the first get and the same one is given after. */
    public TransportRuntimeComponent build() {
        Executor executor = Executors.newSingleThreadExecutor();
        TaskQueue queue = new TaskQueue();
        // No work scheduler is built here.
        ServiceConfig config = new ServiceConfig(executor, null, new ResourceCache(), queue, new ApiClient());
        ExecutorHolder workInitializer = new ExecutorHolder(executor, queue);
        return new TransportRuntimeComponent(new Provider<TransportRuntime>() {
            private TransportRuntime runtime;

            @Override
            public synchronized TransportRuntime get() {
                if (runtime == null) {
                    runtime = new TransportRuntime(SystemClock::elapsedRealtime, System::currentTimeMillis,
                            config, new Uploader(), workInitializer);
                }
                return runtime;
            }
        });
    }
}

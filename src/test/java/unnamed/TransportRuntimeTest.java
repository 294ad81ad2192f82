/*
 * Checks that the TransportRuntime singleton refuses use before it is initialized, keeps its first
 * instance, and that newTransport builds a binding for a destination.
 */
package unnamed;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransportRuntimeTest {

    @Test
    public void initializeThenNewTransport() {
        // Clears the static instance so a runtime left by an earlier test doesn't hide the "Not
        // initialized!" failure.
        TransportRuntime.instance = null;
        try {
            TransportRuntime.getInstance();
            fail();
        } catch (IllegalStateException e) { assertEquals("Not initialized!", e.getMessage()); }
        TransportRuntime.initialize(RuntimeEnvironment.getApplication());
        TransportRuntime runtime = TransportRuntime.getInstance();
        // A later initialize, even with null, keeps the first instance.
        TransportRuntime.initialize(null);
        assertSame(runtime, TransportRuntime.getInstance());

        ResolvedSetBinding binding = runtime.newTransport(new Destination("a", null));
        TransportContext context = (TransportContext) binding.primaryProvider;
        assertEquals("1$a\\", new String(context.extras, StandardCharsets.UTF_8));
        assertEquals("cct", context.backendName);
        assertEquals(Destination.supportedEncodings, binding.elements);
        // The runtime itself is the binding's second provider.
        assertSame(runtime, binding.secondaryProvider);
    }
}

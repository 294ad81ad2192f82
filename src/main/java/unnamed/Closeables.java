package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes a resource when a failure to close changes nothing for the caller.
 */
public final class Closeables {
    private Closeables() {
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing more can be done with it.
        }
    }
}

package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Releases resource handles.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * Closes the handle's resource and takes it off its owner's count. A handle already released
     * throws IllegalStateException.
     */
    public static void release(ResourceHandle handle) {
        if (handle.released) {
            throw new IllegalStateException("Resource handle already released");
        }
        handle.released = true;
        handle.owner.openHandles--;
        try {
            handle.resource.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

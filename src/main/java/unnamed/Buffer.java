package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * A sink that keeps the bytes written to it in memory.
 */
public final class Buffer extends ByteArrayOutputStream implements Sink {
}

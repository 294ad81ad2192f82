package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * A stream of bytes written out, to a file or to memory.
 */
public interface Sink extends Closeable, Flushable {
    void write(byte[] bytes) throws IOException;
}

package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * A stream of bytes read in. read fills the array from its start and returns the number of bytes
 * read, or -1 at the end.
 */
public interface Source extends Closeable {
    int read(byte[] sink) throws IOException;
}

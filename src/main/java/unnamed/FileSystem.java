package unnamed;

import java.io.Closeable;
import java.util.List;

/**
 * Reads and writes files and directories. Failures are thrown as UncheckedIOException.
 */
public abstract class FileSystem implements Closeable {
    /**
     * The paths directly inside dir, in no set order.
     */
    public abstract List<Path> list(Path dir);

    /**
     * The metadata of path, or null when nothing is there. A symbolic link is not followed.
     */
    public abstract FileMetadata metadataOrNull(Path path);

    public boolean exists(Path path) {
        return metadataOrNull(path) != null;
    }

    public abstract Source source(Path file);

    /**
     * A sink that writes file from its start, creating it if missing.
     */
    public abstract Sink sink(Path file);

    /**
     * A sink that writes at the end of file, creating it if missing.
     */
    public abstract Sink appendingSink(Path file);

    /**
     * Moves source to target in one step, replacing target.
     */
    public abstract void atomicMove(Path source, Path target);

    public abstract void createDirectory(Path dir);

    public abstract void delete(Path path);

    public abstract FileHandle openReadOnly(Path path);

    @Override
    public abstract void close();
}

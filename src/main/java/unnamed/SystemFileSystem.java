/*
 * Maps each FileSystem operation onto one java.nio.file call on the path's nioPath. Checked
 * IOExceptions are wrapped in UncheckedIOException, except in metadataOrNull, where a missing file
 * becomes null. Sources and sinks are thin wrappers over the streams that Files opens, and the
 * caller must close them.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

/**
 * The machine's own file system, through java.nio.file.
 */
public final class SystemFileSystem extends FileSystem {

    @Override
    public List<Path> list(Path dir) {
        // The try-with-resources closes the directory handle that the stream holds open. Entries
        // come in the order Files.list yields them, with no sorting.
        try (Stream<java.nio.file.Path> children = Files.list(dir.nioPath)) {
            List<Path> result = new ArrayList<>();
            children.forEach(child -> result.add(new Path(child)));
            return result;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public FileMetadata metadataOrNull(Path path) {
        try {
            // With NOFOLLOW_LINKS the attributes describe a symlink itself, so a link reports
            // neither a regular file nor a directory.
            BasicFileAttributes attributes = Files.readAttributes(path.nioPath, BasicFileAttributes.class,
                    LinkOption.NOFOLLOW_LINKS);
            // The target is taken as stored in the link and may be relative.
            Path symlinkTarget = attributes.isSymbolicLink()
                    ? new Path(Files.readSymbolicLink(path.nioPath)) : null;
            return new FileMetadata(attributes.isRegularFile(), attributes.isDirectory(), symlinkTarget,
                    attributes.size(), millisOrNull(attributes.creationTime()),
                    millisOrNull(attributes.lastModifiedTime()), millisOrNull(attributes.lastAccessTime()),
                    Collections.emptyMap());
        } catch (NoSuchFileException e) {
            // Only a missing path gives null; any other failure, such as a denied access, still
            // throws.
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Long millisOrNull(FileTime time) {
        long millis = time.toMillis();
        // A time of exactly 0 ms, the epoch, is reported as null and treated as unknown.
        return millis != 0L ? millis : null;
    }

    @Override
    public Source source(Path file) {
        try {
            InputStream in = Files.newInputStream(file.nioPath);
            return new Source() {
                @Override
                public int read(byte[] sink) throws IOException {
                    // This passes straight through, so a read may fill only part of the array, and
                    // it returns -1 at the end of the file.
                    return in.read(sink);
                }

                @Override
                public void close() throws IOException {
                    in.close();
                }
            };
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Sink sink(Path file) {
        // Creates the file if it is missing and truncates any existing content to zero bytes.
        return sink(file, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING,
                StandardOpenOption.WRITE);
    }

    @Override
    public Sink appendingSink(Path file) {
        // Keeps the existing bytes, and each write lands after them.
        return sink(file, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private static Sink sink(Path file, StandardOpenOption... options) {
        try {
            // The stream is not buffered, so each write goes straight to the OutputStream.
            OutputStream out = Files.newOutputStream(file.nioPath, options);
            return new Sink() {
                @Override
                public void write(byte[] bytes) throws IOException {
                    out.write(bytes);
                }

                @Override
                public void flush() throws IOException {
                    out.flush();
                }

                @Override
                public void close() throws IOException {
                    out.close();
                }
            };
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void atomicMove(Path source, Path target) {
        try {
            // If the move cannot be done atomically, for example across file stores, Files.move
            // throws and the failure is wrapped.
            Files.move(source.nioPath, target.nioPath, StandardCopyOption.ATOMIC_MOVE,
                    StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void createDirectory(Path dir) {
        try {
            // No parent directories are created, and an existing directory at that path is a
            // failure.
            Files.createDirectory(dir.nioPath);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void delete(Path path) {
        try {
            // A missing path or a non-empty directory throws here rather than being ignored.
            Files.delete(path.nioPath);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public FileHandle openReadOnly(Path path) {
        try {
            // The returned handle owns the read-only channel, and closing the handle must release
            // it.
            return new FileHandle(FileChannel.open(path.nioPath, StandardOpenOption.READ));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The machine's file system stays open: nothing to release.
     */
    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return "SystemFileSystem";
    }
}

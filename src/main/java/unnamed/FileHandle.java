package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * An open file read at any offset, over a FileChannel.
 */
public final class FileHandle implements Closeable {
    private final FileChannel channel;

    public FileHandle(FileChannel channel) {
        this.channel = channel;
    }

    /**
     * Reads up to byteCount bytes from fileOffset into array; returns the count read, or -1 at
     * the end of the file.
     */
    public int read(long fileOffset, byte[] array, int arrayOffset, int byteCount) throws IOException {
        return channel.read(ByteBuffer.wrap(array, arrayOffset, byteCount), fileOffset);
    }

    public long size() throws IOException {
        return channel.size();
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }
}

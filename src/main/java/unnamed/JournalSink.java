package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The sink a journal writes its lines through: a file's sink, or a Buffer once the file can no
 * longer be rewritten.
 */
public final class JournalSink implements Sink {
    public final Sink delegate;

    public JournalSink(Sink delegate) {
        this.delegate = delegate;
    }

    /**
     * Writes the line in UTF-8 followed by a newline.
     */
    public void writeLine(String line) throws IOException {
        write((line + '\n').getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        delegate.write(bytes);
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}

package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache's journal: the entries the cache holds with their sizes, least recently written first,
 * and a file with one line an operation ("CLEAN key size" or "REMOVE key"). trimToSize removes
 * entries until the total is within maxSize. Once the operations that a rewrite would drop pass
 * the threshold, rebuild rewrites the file with one line a live entry.
 */
public final class Journal implements Closeable {
    static final int REBUILD_THRESHOLD = 2000;

    public boolean open;
    public boolean closed;
    public boolean writeFailed;
    public boolean rebuildFailed;
    /** The redundant operations: lines a rebuild would drop. */
    public int operationCount;
    public JournalSink sink;

    final FileSystem fileSystem;
    final Path file;
    final long maxSize;
    final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);
    long size;

    public Journal(FileSystem fileSystem, Path file, long maxSize) {
        this.fileSystem = fileSystem;
        this.file = file;
        this.maxSize = maxSize;
    }

    /**
     * Opens the journal file for appending.
     */
    public synchronized void initialize() {
        sink = new JournalSink(fileSystem.appendingSink(file));
        open = true;
    }

    public synchronized void put(String key, long entrySize) throws IOException {
        Long old = entries.put(key, entrySize);
        if (old != null) {
            size -= old;
            operationCount++;
        }
        size += entrySize;
        sink.writeLine("CLEAN " + key + ' ' + entrySize);
    }

    public synchronized void remove(String key) throws IOException {
        Long old = entries.remove(key);
        if (old == null) {
            return;
        }
        size -= old;
        operationCount++;
        sink.writeLine("REMOVE " + key);
    }

    public synchronized void trimToSize() throws IOException {
        while (size > maxSize) {
            remove(entries.keySet().iterator().next());
        }
    }

    public synchronized boolean needsRebuild() {
        return operationCount >= REBUILD_THRESHOLD && operationCount >= entries.size();
    }

    /**
     * Closes the current sink and rewrites the file with the live entries; later lines are
     * appended through the new sink.
     */
    public synchronized void rebuild() throws IOException {
        if (sink != null) {
            sink.close();
        }
        JournalSink newSink;
        try {
            newSink = new JournalSink(fileSystem.sink(file));
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
        for (Map.Entry<String, Long> entry : entries.entrySet()) {
            newSink.writeLine("CLEAN " + entry.getKey() + ' ' + entry.getValue());
        }
        newSink.flush();
        sink = newSink;
    }

    @Override
    public synchronized void close() throws IOException {
        closed = true;
        if (sink != null) {
            sink.close();
        }
    }
}

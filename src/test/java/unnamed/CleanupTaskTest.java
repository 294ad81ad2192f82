/*
 * Checks that CleanupTask.runOnce does one of three kinds of work: it trims and rebuilds a
 * Journal, it evicts idle connections from a ConnectionPool, or it runs a plain callback. Each run
 * returns a delay in nanoseconds, and the tests expect -1, 0 or a positive wait depending on what
 * is left. The shared pool counts how often its third argument, the emptied callback, is called.
 */
package unnamed;

import static org.junit.Assert.*;

import java.net.Socket;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CleanupTaskTest {
    /**
     * One second in nanoseconds. Connections idle for 2 * K are evicted, and K comes back as the
     * delay when only a busy connection remains.
     */
    static final long K = 1_000_000_000L;
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    int emptied;
    ConnectionPool pool = new ConnectionPool(K, new ConnectionListener() { }, () -> emptied++);

    /**
     * The limit of 10 is below a's size 6 plus b's size 6, so trimming has to drop an entry. The
     * 2001 repeated puts of b leave many redundant operations for the rebuild to collapse.
     */
    Journal journal(String dir) throws Exception {
        Journal j = new Journal(new SystemFileSystem(), new Path(tmp.newFolder(dir) + "/journal"), 10);
        j.initialize();
        j.put("a", 6);
        for (int i = 0; i <= 2000; i++) j.put("b", 6);
        return j;
    }

    /**
     * The connection is added straight to the pool's list, with its idle start given as a
     * System.nanoTime value.
     */
    RealConnection idle(long idleSince) {
        RealConnection c = new RealConnection(new Socket(), idleSince);
        pool.connections.add(c);
        return c;
    }

    @Test public void journalTrimmedAndRebuilt() throws Exception {
        Journal j = journal("c");
        // The expected file contents show that a was dropped to reach a size of 6, which is within
        // 10, and that the rebuild kept only b's single entry.
        assertEquals(-1L, new CleanupTask("journal", 0, j).runOnce());
        assertEquals(0, j.operationCount);
        assertEquals("CLEAN b 6\n", Files.readString(j.file.nioPath));
    }

    @Test public void journalClosedOrRebuildFailing() throws Exception {
        Journal j = journal("c");
        // Once the journal is closed, the run leaves the size at 12, so no trimming happens.
        j.close();
        new CleanupTask("journal", 0, j).runOnce();
        assertEquals(12, j.size);

        j = journal("d");
        // Deleting the journal file and its folder makes the rebuild fail. The later put still
        // reaches the sink as a single line.
        Files.delete(j.file.nioPath);
        Files.delete(j.file.nioPath.getParent());
        new CleanupTask("journal", 0, j).runOnce();
        assertTrue(j.rebuildFailed);
        assertEquals(2001, j.operationCount);
        j.put("x", 1);
        assertEquals("CLEAN x 1\n", j.sink.delegate.toString());
    }

    @Test public void staleConnectionEvicted() {
        RealConnection c = idle(System.nanoTime() - 2 * K);
        // A connection idle for 2 * K is past the K keep-alive, so it is closed with its socket
        // and the run asks to go again at once.
        assertEquals(0L, new CleanupTask("pool", 1, pool).runOnce());
        assertTrue(c.closed && c.socket.isClosed() && pool.connections.isEmpty());
        assertEquals(1, emptied);
    }

    @Test public void connectionGainingWorkKept() throws Exception {
        long now = System.nanoTime();
        RealConnection a = idle(now - 2 * K), b = idle(now);
        long[] result = {-2};
        Thread t = new Thread(() -> result[0] = new CleanupTask("pool", 1, pool).runOnce());
        // Holding b's monitor stalls the task partway through its scan. Work is given to the stale
        // connection a during that stall, and a must not be closed when the task resumes.
        synchronized (b) {
            t.start();
            while (t.getState() != Thread.State.BLOCKED) Thread.yield();
            a.pending.add("call");
        }
        t.join();
        assertEquals(0L, result[0]);
        assertFalse(a.closed);
    }

    @Test public void idleLimitAndDelays() {
        CleanupTask task = new CleanupTask("pool", 1, pool);
        assertEquals(-1L, task.runOnce());
        RealConnection busy = idle(0);
        busy.pending.add("call");
        assertEquals(K, task.runOnce());
        pool.connections.clear();
        long now = System.nanoTime();
        // With five idle connections the delay is positive and under K. A sixth, older connection
        // is evicted at once, and five are left.
        for (int i = 1; i <= 5; i++) idle(now - i);
        long delay = task.runOnce();
        assertTrue(delay > 0 && delay < K);
        RealConnection oldest = idle(now - 6);
        assertEquals(0L, task.runOnce());
        assertTrue(oldest.closed);
        assertEquals(5, pool.connections.size());
    }

    @Test public void plainCleanup() {
        int[] cleaned = {0};
        // The plain callback runs exactly once, and nothing is rescheduled.
        assertEquals(-1L, new CleanupTask("clean", () -> cleaned[0]++).runOnce());
        assertEquals(1, cleaned[0]);
    }
}

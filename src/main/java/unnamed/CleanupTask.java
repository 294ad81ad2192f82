/*
 * Runs one maintenance pass over a target chosen by kind: 0 trims a Journal and rebuilds it if
 * needed, 1 evicts at most one idle connection from a ConnectionPool, and any other kind calls
 * clean on a Cleanable. Kinds 0 and other return -1, while kind 1 returns 0, a computed nanosecond
 * wait, or -1. Journal work runs under the journal's monitor, and each connection is inspected and
 * removed under its own monitor.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class CleanupTask extends NamedTask {
    /**
     * Chooses the branch in runOnce: 0 for a Journal target, 1 for a ConnectionPool, anything else
     * for a Cleanable; target must match, or the cast fails.
     */
    public final int kind;
    public final Object target;

    @Override
    public long runOnce() {
        switch (kind) {
            case 0: {
                Journal journal = (Journal) target;
                synchronized (journal) {
                    // A journal that is not yet open, or is already closed, is left alone: no trim
                    // or rebuild is tried.
                    if (!journal.open || journal.closed) {
                        return -1L;
                    }

                    // A failed trim only sets writeFailed, so the rebuild check below still runs.
                    try {
                        journal.trimToSize();
                    } catch (IOException e1) {
                        journal.writeFailed = true;
                    }

                    try {
                        if (journal.needsRebuild()) {
                            journal.rebuild();
                            // The counter restarts only after a rebuild succeeds.
                            journal.operationCount = 0;
                        }
                    } catch (IOException e2) {
                        journal.rebuildFailed = true;
                        // After a failed rebuild the old sink is closed quietly and replaced by
                        // one over a new Buffer, so later writes through journal.sink no longer
                        // reach the closed sink.
                        JournalSink oldSink = journal.sink;
                        if (oldSink != null) {
                            Closeables.closeQuietly(oldSink);
                        }
                        Buffer newSink = new Buffer();
                        journal.sink = new JournalSink(newSink);
                    }

                    return -1L;
                }
            }

            case 1: {
                ConnectionPool connectionPool = (ConnectionPool) target;
                long now = System.nanoTime();

                // Idle connections older than this mark have outlived the keep-alive window.
                long longestIdleAt = now - connectionPool.baseNanos + 1L;
                // Tracks the connection that has been idle longest past the mark. For example,
                // with baseNanos 300 and now 1000 the mark is 701, so idleSince 700 qualifies and
                // 701 does not.
                RealConnection candidate = null;
                int idleCount = 0;

                RealConnection oldestConnection = null;
                long oldestIdleAt = Long.MAX_VALUE;
                int inUseCount = 0;

                Iterator connectionsIterator = ((ConcurrentLinkedQueue) connectionPool.connections).iterator();
                while (connectionsIterator.hasNext()) {
                    RealConnection connection = (RealConnection) connectionsIterator.next();

                    synchronized (connection) {
                        // A positive idleNanos result counts the connection as in use; every other
                        // connection may be evicted.
                        if (connectionPool.idleNanos(connection, now) > 0) {
                            inUseCount++;
                        } else {
                            long idleAt = connection.idleSince;
                            if (idleAt < longestIdleAt) {
                                candidate = connection;
                                longestIdleAt = idleAt;
                            }
                            idleCount++;
                            if (idleAt < oldestIdleAt) {
                                oldestConnection = connection;
                                oldestIdleAt = idleAt;
                            }
                        }
                    }
                }

                if (candidate == null) {
                    // Even when no connection is past the mark, having more than five idle ones
                    // forces eviction of the oldest.
                    if (idleCount > 5) {
                        // Too many idle connections: evict the oldest one.
                        longestIdleAt = oldestIdleAt;
                        candidate = oldestConnection;
                    } else {
                        longestIdleAt = -1L;
                        candidate = null;
                    }
                }

                long delay;
                if (candidate != null) {
                    RealConnection toClose = candidate;
                    synchronized (toClose) {
                        delay = 0L;
                        // State is checked again under the lock because it may have changed since
                        // the scan; if the connection gained pending work or its idle time moved,
                        // nothing is closed and 0 is returned.
                        if (!toClose.pending.isEmpty() || toClose.idleSince != longestIdleAt) {
                            return delay;
                        }
                        toClose.closed = true;
                        ((ConcurrentLinkedQueue) connectionPool.connections).remove(toClose);
                    }

                    // The socket is closed only after the connection's lock has been released.
                    Sockets.closeQuietly(toClose.socket);
                    ((ConnectionListener) connectionPool.listener).getClass();
                    if (((ConcurrentLinkedQueue) connectionPool.connections).isEmpty()) {
                        ((PoolNotifier) connectionPool.notifier).onEmpty();
                    }
                } else {
                    // When nothing is evicted, the result is the wait until the oldest idle
                    // connection reaches the mark: oldestIdleAt 800, baseNanos 300 and now 1000
                    // give 100. With only in-use connections it waits baseNanos, and with no
                    // connections it returns -1.
                    delay = oldestConnection != null
                            ? oldestIdleAt + connectionPool.baseNanos - now
                            : inUseCount > 0 ? connectionPool.baseNanos : -1L;
                }
                return delay;
            }

            default: {
                ((Cleanable) target).clean();
                return -1L;
            }
        }
    }

    public CleanupTask(String name, int k, Object obj) {
        super(name);
        this.kind = k;
        this.target = obj;
    }

    /**
     * Builds a kind 2 task, which takes the Cleanable branch.
     */
    public CleanupTask(String name, Cleanable cleanable) {
        this(name, 2, cleanable);
    }

}

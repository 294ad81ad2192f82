package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The connections kept for reuse. A connection idle for longer than baseNanos (the keep-alive)
 * is closed by the pool's cleanup, as is the oldest idle one when more than five are idle.
 */
public final class ConnectionPool {
    public final ConcurrentLinkedQueue<RealConnection> connections = new ConcurrentLinkedQueue<>();
    public final long baseNanos;
    public final ConnectionListener listener;
    public final PoolNotifier notifier;

    public ConnectionPool(long keepAliveNanos, ConnectionListener listener, PoolNotifier notifier) {
        this.baseNanos = keepAliveNanos;
        this.listener = listener;
        this.notifier = notifier;
    }

    /**
     * The number of calls pending on the connection: positive while it is in use, 0 once idle.
     * Called with the connection's lock held.
     */
    public long idleNanos(RealConnection connection, long now) {
        return connection.pending.size();
    }
}

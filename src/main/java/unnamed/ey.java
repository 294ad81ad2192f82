package unnamed;

/**
 * A thread's event loop: counts its users and holds the tasks queued while it is busy.
 */
public final class ey {
    /** Use count: each unconfined user adds 1L << 32, each other user 1. */
    public long k;
    /** Tasks waiting for the running one to finish; null until first used. */
    public v8 m;

    private static long delta(boolean unconfined) {
        return unconfined ? 1L << 32 : 1L;
    }

    public final void A(boolean unconfined) {
        k += delta(unconfined);
    }

    public final void z(boolean unconfined) {
        k -= delta(unconfined);
    }

    /** Runs the first queued task; false when there was none. */
    public final boolean C() {
        v8 queue = m;
        if (queue == null) {
            return false;
        }
        DispatchedTask task = queue.pollFirst();
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }
}

package unnamed;

import kotlin.collections.ArrayDeque;

/**
 * A thread's event loop: counts its users and holds the tasks queued while it is busy.
 */
public final class EventLoop {
    /** Use count: each unconfined user adds 1L << 32, each other user 1. */
    public long useCount;
    /** Tasks waiting for the running one to finish; null until first used. */
    public ArrayDeque<DispatchedTask> unconfinedQueue;

    private static long delta(boolean unconfined) {
        return unconfined ? 1L << 32 : 1L;
    }

    public final void incrementUseCount(boolean unconfined) {
        useCount += delta(unconfined);
    }

    public final void decrementUseCount(boolean unconfined) {
        useCount -= delta(unconfined);
    }

    /** Runs the first queued task; false when there was none. */
    public final boolean processUnconfinedEvent() {
        ArrayDeque<DispatchedTask> queue = unconfinedQueue;
        if (queue == null) {
            return false;
        }
        DispatchedTask task = queue.removeFirstOrNull();
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }
}

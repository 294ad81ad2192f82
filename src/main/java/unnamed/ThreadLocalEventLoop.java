package unnamed;

/**
 * Holds each thread's event loop.
 */
public final class ThreadLocalEventLoop {
    private static final ThreadLocal<EventLoop> LOOPS = ThreadLocal.withInitial(EventLoop::new);

    private ThreadLocalEventLoop() {
    }

    /** The current thread's event loop, created on first use. */
    public static EventLoop getEventLoop() {
        return LOOPS.get();
    }
}

package unnamed;

/**
 * Holds each thread's event loop.
 */
public final class sq1 {
    private static final ThreadLocal<ey> LOOPS = ThreadLocal.withInitial(ey::new);

    private sq1() {
    }

    /** The current thread's event loop, created on first use. */
    public static ey a() {
        return LOOPS.get();
    }
}

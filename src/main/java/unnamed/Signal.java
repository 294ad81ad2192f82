package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Sets and releases a {@link Waiter}.
 */
public final class Signal {
    /** The outcome of a normal end that carries no value. */
    public static final Object NONE = new Object();
    /** Sets a waiter's outcome; only the first compareAndSet from null wins. */
    public static final AtomicReferenceFieldUpdater<Waiter, Object> UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Object.class, "value");

    private Signal() {
    }

    /** Releases the threads waiting for the waiter's outcome. */
    public static void complete(Waiter waiter) {
        waiter.released.countDown();
    }
}

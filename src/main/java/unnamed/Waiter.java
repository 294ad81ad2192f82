package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/**
 * An outcome that threads can wait for. It is set once, through {@link Signal#UPDATER}: to
 * {@link Signal#NONE} for a normal end or to the failure, and then released by
 * {@link Signal#complete}.
 */
public class Waiter {
    volatile Object value;
    final CountDownLatch released = new CountDownLatch(1);

    /** Waits until released; null for a normal end, the failure as an ExecutionException. */
    public Object get() throws InterruptedException, ExecutionException {
        released.await();
        Object outcome = value;
        if (outcome instanceof Throwable) {
            throw new ExecutionException((Throwable) outcome);
        }
        return null;
    }
}

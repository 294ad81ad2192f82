package unnamed;

/**
 * Takes a guarded task's failure and gives it to the task's waiter, if no outcome was set first.
 */
public final class ErrorHandler {
    public final Waiter waiter;

    public ErrorHandler(Waiter waiter) {
        this.waiter = waiter;
    }

    public void handle(Exception e) {
        if (Signal.UPDATER.compareAndSet(waiter, null, e)) {
            Signal.complete(waiter);
        }
    }
}

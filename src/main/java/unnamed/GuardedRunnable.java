/*
 * Runs a task and passes any Exception to an ErrorHandler, with kind choosing what follows: 0
 * reports and rethrows, 1 reports and swallows, and any other kind also completes the handler's
 * waiter with Signal.NONE after a successful run.
 */
package unnamed;

public final class GuardedRunnable implements Runnable {
    public final int kind;
    public final Runnable task;
    public final ErrorHandler handler;

    public GuardedRunnable(Runnable task, ErrorHandler handler, int kind) {
        this.kind = kind;
        this.task = task;
        this.handler = handler;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                try {
                    task.run();
                } catch (Exception e) {
                    handler.handle(e);
                    // The exception is rethrown so the caller still sees the failure after it has
                    // been reported.
                    throw e;
                }
                break;
            }
            case 1: {
                try {
                    task.run();
                } catch (Exception e) {
                    handler.handle(e);
                }
                break;
            }
            default: {
                try {
                    task.run();
                    Waiter waiter = (Waiter) handler.waiter;
                    Object value = Signal.NONE;
                    // Only the first completion wins; it then releases the waiter.
                    if (Signal.UPDATER.compareAndSet(waiter, null, value)) {
                        Signal.complete(waiter);
                    }
                } catch (Exception e) {
                    // A failed task is reported, but on this path the waiter is left uncompleted.
                    handler.handle(e);
                }
            }
        }
    }
}

package unnamed;

import java.util.concurrent.Callable;

/**
 * Runs a delayed Callable once and reports its end to the scheduler context: the value it
 * returned, or the exception it threw.
 */
public final class CallableTask implements Runnable {
    public final TaskOwner owner;
    public final Callable task;
    public final SchedulerContext context;

    public CallableTask(TaskOwner owner, Callable task, SchedulerContext context) {
        this.owner = owner;
        this.task = task;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            context.set(task.call());
        } catch (Exception e) {
            context.setException(e);
        }
    }
}

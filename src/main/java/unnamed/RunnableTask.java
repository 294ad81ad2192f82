package unnamed;

/**
 * Runs a delayed Runnable once (kind 1) and reports its end to the scheduler context: a null
 * result, or the exception it threw.
 */
public final class RunnableTask implements Runnable {
    public final TaskOwner owner;
    public final Runnable task;
    public final SchedulerContext context;
    public final int kind;

    public RunnableTask(TaskOwner owner, Runnable task, SchedulerContext context, int kind) {
        this.owner = owner;
        this.task = task;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            task.run();
            context.set(null);
        } catch (Exception e) {
            context.setException(e);
        }
    }
}

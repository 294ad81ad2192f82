package unnamed;

/**
 * One run of a repeating task (kind 0 at a fixed rate, kind 2 with a fixed delay). A failure is
 * reported to the request and rethrown, so the executor runs the task no more.
 */
public final class ScheduledRunnable implements Runnable {
    public final SchedulerHolder holder;
    public final Runnable task;
    public final ScheduleRequest request;
    public final int kind;

    public ScheduledRunnable(SchedulerHolder holder, Runnable task, ScheduleRequest request, int kind) {
        this.holder = holder;
        this.task = task;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Exception e) {
            request.setException(e);
            throw e;
        }
    }
}

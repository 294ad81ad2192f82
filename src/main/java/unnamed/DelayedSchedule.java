/*
 * Schedules one stored task on its owner's executor after delay in unit and returns the executor's
 * future. kind decides how the task is cast: 0 wraps it as a Runnable in RunnableTask, and
 * anything else wraps it as a Callable in CallableTask. A task of the wrong type fails with
 * ClassCastException when schedule runs, not at construction.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A scheduled task with a delay; kind 0 runs a Runnable, any other kind a Callable.
 */
public final class DelayedSchedule implements Scheduler {
    public final int kind;
    public final TaskOwner owner;
    public final Object task;
    public final long delay;
    public final TimeUnit unit;

    public DelayedSchedule(TaskOwner owner, Object task, long delay, TimeUnit unit, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
        this.delay = delay;
        this.unit = unit;
    }

    @Override
    public ScheduledFuture schedule(SchedulerContext scheduler) {
        switch (this.kind) {
            case 0: {
                final Runnable runnable = (Runnable) this.task;
                // The scheduler context goes to the wrapper task, not to the executor.
                return this.owner.executor.schedule(new RunnableTask(this.owner, runnable, scheduler, 1), this.delay, this.unit);
            }
            default: {
                final Callable callable = (Callable) this.task;
                return this.owner.executor.schedule(new CallableTask(this.owner, callable, scheduler), this.delay, this.unit);
            }
        }
    }
}

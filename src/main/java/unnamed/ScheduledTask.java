/*
 * Holds the parameters of a repeating job and submits it to holder.executor when schedule is
 * called. The task is wrapped in a ScheduledRunnable together with the holder and the request.
 * Mode 0 uses a fixed rate and any other mode uses a fixed delay, with the returned
 * ScheduledFuture left to the caller.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A task scheduled to run repeatedly using the executor.
 */
public final class ScheduledTask implements Scheduler {
    public final int mode;
    public final SchedulerHolder holder;
    public final Runnable task;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;
	public ScheduledTask(SchedulerHolder handle, Runnable runnable, long nextTime, long maxTimes, TimeUnit timeUnit, int mode) {
		this.mode = mode;
		this.holder = handle;
		this.task = runnable;
		this.initialDelay = nextTime;
		// Whatever arrives as maxTimes is used as the repeat interval in units of unit, not as a
		// count of runs.
		this.period = maxTimes;
		this.unit = timeUnit;
	}
    
    @Override
    public final ScheduledFuture schedule(ScheduleRequest request) {
    	switch (mode) {
    	case 0:
    		// Fixed rate counts from each run's start. Example: initialDelay 1 and period 5 in
    		// seconds start runs at 1, 6, 11 and so on, regardless of how long each run takes.
    		return this.holder.executor.scheduleAtFixedRate(new ScheduledRunnable(this.holder, this.task, request, 0), this.initialDelay, this.period, this.unit);
    	default:
    		// Any mode other than 0 waits the full period after each run ends, and the wrapper
    		// gets 2 instead of 0.
    		return this.holder.executor.scheduleWithFixedDelay(new ScheduledRunnable(this.holder, this.task, request, 2), this.initialDelay, this.period, this.unit);
    	}

    }

}

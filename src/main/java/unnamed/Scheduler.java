package unnamed;

import java.util.concurrent.ScheduledFuture;

/**
 * Schedules some work on an executor and reports how it ends to the caller. A one-shot task takes a
 * {@link SchedulerContext}, which can also take its result; a repeating task takes a
 * {@link ScheduleRequest}. Each implementation overrides one of the two; the other hands on to it.
 */
public interface Scheduler {

    default ScheduledFuture schedule(SchedulerContext context) {
        return schedule((ScheduleRequest) context);
    }

    default ScheduledFuture schedule(ScheduleRequest request) {
        return schedule((SchedulerContext) request);
    }
}

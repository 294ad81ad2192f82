package unnamed;

/**
 * What a one-shot scheduled task reports to: its result, or its failure.
 */
public interface SchedulerContext extends ScheduleRequest {

    void set(Object result);
}

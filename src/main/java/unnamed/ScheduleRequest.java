package unnamed;

/**
 * What a scheduled task reports its failure to.
 */
public interface ScheduleRequest {

    void setException(Throwable failure);
}

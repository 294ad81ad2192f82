package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The owner of the scheduled executor, as repeating tasks name it.
 */
public class SchedulerHolder extends TaskOwner {

    public SchedulerHolder(ScheduledExecutorService executor) {
        super(executor);
    }
}

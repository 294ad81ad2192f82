package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Owns the scheduled executor that delayed tasks run on.
 */
public class TaskOwner {
    public final ScheduledExecutorService executor;

    public TaskOwner(ScheduledExecutorService executor) {
        this.executor = executor;
    }
}

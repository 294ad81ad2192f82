package unnamed;

import java.util.concurrent.Executor;

/**
 * Starts the runtime's work: holds the executor and the work queued for it.
 */
public final class ExecutorHolder {
    public final Executor executor;
    public final TaskQueue queue;

    public ExecutorHolder(Executor executor, TaskQueue queue) {
        this.executor = executor;
        this.queue = queue;
    }
}

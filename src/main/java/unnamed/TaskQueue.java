package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Work waiting for the runtime to start.
 */
public final class TaskQueue extends ConcurrentLinkedQueue<Runnable> {
}

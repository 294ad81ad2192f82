package unnamed;

/**
 * A task with a name that runs once a call; runOnce returns the nanoseconds until it should run
 * again, or -1L when it has no next run to ask for.
 */
public abstract class NamedTask {
    public final String name;

    protected NamedTask(String name) {
        this.name = name;
    }

    public abstract long runOnce();
}

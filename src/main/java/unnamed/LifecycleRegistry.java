package unnamed;

/**
 * The lifecycle state of the host that shows the map.
 */
public final class LifecycleRegistry {
    private LifecycleState state;

    public LifecycleRegistry(LifecycleState state) {
        this.state = state;
    }

    public LifecycleState getCurrentState() {
        return state;
    }

    public void setCurrentState(LifecycleState state) {
        this.state = state;
    }
}

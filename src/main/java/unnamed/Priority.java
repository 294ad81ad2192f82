package unnamed;

/**
 * The priority of a transport's events.
 */
public enum Priority {
    DEFAULT
}

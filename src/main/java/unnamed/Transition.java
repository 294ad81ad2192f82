package unnamed;

/**
 * How a request's result replaces what was shown before it: NONE shows it at once.
 */
public enum Transition {
    NONE
}

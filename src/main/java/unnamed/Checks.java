package unnamed;

/**
 * State checks that stop the call when they fail.
 */
public final class Checks {

    private Checks() {
    }

    /** Reports a broken state by throwing an IllegalStateException with the message. */
    public static void report(String message) {
        throw new IllegalStateException(message);
    }
}

package unnamed;

/**
 * Reports a failed precondition: the call that made it stops with an IllegalArgumentException
 * carrying the message.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void error(String message) {
        reportError(message);
    }

    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }
}

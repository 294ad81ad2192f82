package unnamed;

/**
 * Argument checks: a failed check reaches the caller as an IllegalArgumentException.
 */
public final class ErrorHelper {
    private ErrorHelper() {
    }

    /** Throws IllegalArgumentException with the three parts joined as its message. */
    public static void illegalArgument(String first, String second, String third) {
        throw new IllegalArgumentException(first + second + third);
    }
}

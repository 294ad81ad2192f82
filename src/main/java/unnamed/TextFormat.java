package unnamed;

/**
 * Message texts built from a number.
 */
public final class TextFormat {
    private TextFormat() {
    }

    /** The prefix followed by the value, e.g. "max < 1: 0". */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}

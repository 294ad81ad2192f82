package unnamed;

/**
 * String joins around a number.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** The value between a prefix and a suffix, left open for more. */
    public static StringBuilder withValue(int value, String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }
}

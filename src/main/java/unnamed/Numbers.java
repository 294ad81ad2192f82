package unnamed;

/**
 * Number conversions.
 */
public final class Numbers {
    private Numbers() {
    }

    /** The long as an int; a value out of the int range fails with ArithmeticException. */
    public static int toInt(long value) {
        return Math.toIntExact(value);
    }
}

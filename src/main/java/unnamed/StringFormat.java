package unnamed;

/**
 * Joins of four parts and the names of the precision values.
 */
public final class StringFormat {
    /** Precision names by their value, 1 based. */
    static final String[] PRECISIONS = {"EXACT", "INEXACT", "AUTOMATIC"};

    private StringFormat() {
    }

    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String precisionName(int value) {
        return PRECISIONS[value - 1];
    }
}

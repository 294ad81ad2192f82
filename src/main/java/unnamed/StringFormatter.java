package unnamed;

/**
 * String joins for messages, and the hash and names of the enum-valued request options.
 */
public final class StringFormatter {
    /** Cache policy names by their value, 1 based. */
    static final String[] CACHE_POLICIES = {"ENABLED", "READ_ONLY", "WRITE_ONLY", "DISABLED"};

    private StringFormatter() {
    }

    public static StringBuilder concat(String first, String second, String third) {
        return builderOf(first, second, third);
    }

    public static StringBuilder builderOf(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    public static String concat3(String first, String second, String third) {
        return builderOf(first, second, third).toString();
    }

    public static String concat5(String first, String second, String third, String fourth, String fifth) {
        return builderOf(first, second, third).append(fourth).append(fifth).toString();
    }

    /** The value between a prefix and a suffix, e.g. "count -1 is". */
    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static int enumHash(int value) {
        return Integer.hashCode(value);
    }

    public static String cachePolicyName(int value) {
        return CACHE_POLICIES[value - 1];
    }
}

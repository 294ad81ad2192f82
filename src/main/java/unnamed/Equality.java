package unnamed;

import java.util.Objects;

/**
 * Null-safe equality.
 */
public final class Equality {

    private Equality() {
    }

    /** True when both are null or first equals second. */
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}

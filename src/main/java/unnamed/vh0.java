package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null-safe comparisons.
 */
public final class vh0 {
    private vh0() {
    }

    /** Whether both are null or equal. */
    public static boolean c(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}

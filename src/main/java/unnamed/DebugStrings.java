package unnamed;

/**
 * Debug text for coroutine objects.
 */
public final class DebugStrings {

    private DebugStrings() {
    }

    /** The continuation's class name and identity hash. */
    public static String toDebugString(Object continuation) {
        return continuation.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(continuation));
    }
}

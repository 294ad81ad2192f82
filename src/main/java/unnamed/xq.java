package unnamed;

/**
 * Debug text for coroutine objects.
 */
public final class xq {

    private xq() {
    }

    /** The continuation's class name and identity hash. */
    public static String b0(Object continuation) {
        return continuation.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(continuation));
    }
}

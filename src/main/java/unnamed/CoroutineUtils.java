package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Coroutine intrinsics, from kotlin's.
 */
public final class CoroutineUtils {

    private CoroutineUtils() {
    }

    /** The marker a suspending function returns when it suspends. */
    public static Object getCOROUTINE_SUSPENDED() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}

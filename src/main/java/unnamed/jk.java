package unnamed;

import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * Collection conversions.
 */
public final class jk {
    private jk() {
    }

    /** The elements as a set, in their first order. */
    public static Set q(Iterable elements) {
        return CollectionsKt.toSet(elements);
    }
}

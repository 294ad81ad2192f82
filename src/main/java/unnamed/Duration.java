package unnamed;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class Duration implements Comparable {
    public static final DurationCompanion Companion = new DurationCompanion();
    public static final long INFINITE;
    public static final long NEG_INFINITE;

    static {
        // The bounds are plus and minus (2^62 − 1), that is 4611686018427387903, milliseconds in
        // kotlin.time's raw long form.
        INFINITE = DurationKt.toDuration(4611686018427387903L, DurationUnit.MILLISECONDS);
        NEG_INFINITE = DurationKt.toDuration(-4611686018427387903L, DurationUnit.MILLISECONDS);
    }
}

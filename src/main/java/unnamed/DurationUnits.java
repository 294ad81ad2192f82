package unnamed;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

/**
 * Makes durations in kotlin.time's raw long form.
 */
public final class DurationUnits {

    private DurationUnits() {
    }

    /**
     * The duration of the given milliseconds, as kotlin.time encodes it; a value beyond
     * plus or minus (2^62 - 1) ms is clamped to the infinite bound of its sign.
     */
    public static long o(long millis) {
        return DurationKt.toDuration(millis, DurationUnit.MILLISECONDS);
    }
}

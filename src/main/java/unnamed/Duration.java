package unnamed;

public abstract class Duration implements Comparable {
    public static final DurationCompanion Companion = new DurationCompanion();
    public static final long INFINITE;
    public static final long NEG_INFINITE;

    static {
        // The bounds are plus and minus (2^62 − 1), that is 4611686018427387903, each passed
        // through DurationUnits.o.
        long ms = DurationUnits.o(4611686018427387903L);
        INFINITE = ms;
        long ms_1 = DurationUnits.o(-4611686018427387903L);
        NEG_INFINITE = ms_1;
    }
}

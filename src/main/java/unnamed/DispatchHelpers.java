package unnamed;

/**
 * Dispatch helpers: the "undefined" state marker.
 */
public final class DispatchHelpers {
    /** The state of a dispatched continuation that holds no result. */
    public static final Object UNDEFINED = new Object() {
        @Override
        public String toString() {
            return "UNDEFINED";
        }
    };

    private DispatchHelpers() {
    }
}

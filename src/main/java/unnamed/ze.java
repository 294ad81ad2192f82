package unnamed;

/**
 * Dispatch helpers: the "undefined" state marker and the hand-off to a dispatcher.
 */
public final class ze {
    /** The state of a dispatched continuation that holds no result. */
    public static final Object b_2 = new Object() {
        @Override
        public String toString() {
            return "UNDEFINED";
        }
    };

    private ze() {
    }

    /** Hands the task to the dispatcher for the given context. */
    public static void O(go dispatcher, co context, Runnable task) {
        dispatcher.dispatch(context, task);
    }
}

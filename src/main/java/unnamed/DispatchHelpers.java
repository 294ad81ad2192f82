package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Dispatch helpers: the "undefined" state marker and the hand-off to a dispatcher.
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

    /** Hands the task to the dispatcher for the given context. */
    public static void dispatch(CoroutineDispatcher dispatcher, CoroutineContext context, Runnable task) {
        dispatcher.dispatch(context, task);
    }
}

package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine dispatcher: decides whether a resume must be dispatched and runs dispatched tasks,
 * for example on an executor.
 */
public abstract class CoroutineDispatcher {

    /** Whether a resume in the given context must go through {@link #dispatch}; true by default. */
    public boolean isDispatchNeeded(CoroutineContext context) {
        return true;
    }

    /** Runs the task for the given context, on whatever thread this dispatcher stands for. */
    public abstract void dispatch(CoroutineContext context, Runnable task);
}

package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * A continuation's resume packed as a task, so a dispatcher or an event loop can run it later.
 */
public abstract class DispatchedTask implements Runnable {
    /** The resume mode. */
    public int k;

    public DispatchedTask(int resumeMode) {
        this.k = resumeMode;
    }

    /** Takes the state to resume with. */
    public abstract Object takeState();

    /** The continuation this task resumes. */
    public abstract Continuation d();

    /**
     * Handles a failure of the resume itself: it goes to the current thread's uncaught-exception
     * handler.
     */
    public void i(Throwable failure) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread,
                new IllegalStateException("Fatal exception in coroutines machinery for " + this, failure));
    }

    /** Resumes the wrapped continuation with the taken state; a {@link uk} resumes with its failure. */
    @Override
    public void run() {
        DispatchedContinuation dispatched = (DispatchedContinuation) d();
        rn continuation = dispatched.continuation;
        Object state = takeState();
        co context = continuation.getContext();
        Object old = fw0.i0(context, dispatched.countOrElement);
        try {
            continuation.resumeWith(state instanceof uk ? ResultKt.createFailure(((uk) state).cause) : state);
        } catch (Throwable e) {
            i(e);
        } finally {
            fw0.U(context, old);
        }
    }
}

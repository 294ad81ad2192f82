package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A continuation's resume packed as a task, so a dispatcher or an event loop can run it later.
 */
public abstract class DispatchedTask implements Runnable {
    /** The resume mode. */
    public int resumeMode;

    public DispatchedTask(int resumeMode) {
        this.resumeMode = resumeMode;
    }

    /** Takes the state to resume with. */
    public abstract Object takeState();

    /** The continuation this task resumes. */
    public abstract Continuation getDelegate();

    /**
     * Handles a failure of the resume itself: it goes to the current thread's uncaught-exception
     * handler.
     */
    public void handleFatalException(Throwable failure) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread,
                new IllegalStateException("Fatal exception in coroutines machinery for " + this, failure));
    }

    /** Resumes the wrapped continuation with the taken state; a {@link CompletedExceptionally} resumes with its failure. */
    @Override
    public void run() {
        DispatchedContinuation dispatched = (DispatchedContinuation) getDelegate();
        StackFrameContinuation continuation = dispatched.continuation;
        Object state = takeState();
        CoroutineContext context = continuation.getContext();
        Object old = ThreadContext.updateThreadContext(context, dispatched.countOrElement);
        try {
            continuation.resumeWith(state instanceof CompletedExceptionally ? ResultKt.createFailure(((CompletedExceptionally) state).cause) : state);
        } catch (Throwable e) {
            handleFatalException(e);
        } finally {
            ThreadContext.restoreThreadContext(context, old);
        }
    }
}

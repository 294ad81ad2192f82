/*
 * Wraps a continuation together with the dispatcher that must run it, so that a resume is either
 * handed to the dispatcher or run on the current thread. resumeWith turns the Result into a state
 * value and asks isDispatchNeeded; on yes it stores the state and passes this task to dispatch,
 * and takeState returns that stored state. On no, the thread's event loop either queues this task
 * on its unconfined queue or resumes the continuation inline with the context's thread elements
 * installed, and then drains that queue. The event loop's useCount decides between queuing and
 * running inline.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;
import kotlin.collections.ArrayDeque;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Dispatched continuation for coroutine resumption on specific coroutine dispatchers.
 */
public final class DispatchedContinuation extends DispatchedTask implements CoroutineStackFrame, Continuation {
    /**
     * reusableUpdater reaches this field by its exact name, so renaming it makes class
     * initialization fail.
     */
    private volatile Object _reusableCancellableContinuation$volatile;
    /**
     * Carries the value from resumeWith's dispatch or queue branch to takeState;
     * DispatchHelpers.UNDEFINED means nothing is pending.
     */
    public Object state;
    public final CoroutineDispatcher dispatcher;
    public final StackFrameContinuation continuation;
    /**
     * Computed once from the continuation's context and handed to updateThreadContext on every
     * inline resume.
     */
    public final Object countOrElement;
    public static final AtomicReferenceFieldUpdater reusableUpdater;

    static {
        // newUpdater checks the field name, its Object type and its volatile modifier when the
        // class loads, and throws if any of them does not match.
        reusableUpdater = AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation.class, Object.class, "_reusableCancellableContinuation$volatile");
    }

    public DispatchedContinuation(CoroutineDispatcher dispatcher, StackFrameContinuation continuation) {
        super(-1);
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        this.state = DispatchHelpers.UNDEFINED;
        CoroutineContext c = continuation.getContext();
        this.countOrElement = ThreadContext.threadContextElements(c);
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        // Returning the wrapped continuation lets a stack-frame walk carry on into it.
        return this.continuation;
    }

    @Override
    public final Continuation getDelegate() {
        return this;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.continuation.getContext();
    }

    @Override
    public final Object takeState() {
        // The stored state is handed out once, then reset to DispatchHelpers.UNDEFINED.
        Object obj = this.state;
        this.state = DispatchHelpers.UNDEFINED;
        return obj;
    }

    @Override
    public final void resumeWith(Object result) {
        StackFrameContinuation continuation = this.continuation;
        // A failed Kotlin Result arrives boxed as Result.Failure, and a successful one arrives as
        // the raw value.
        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        Object state;
        if (failure == null) {
            state = result;
        } else {
            // A failure is wrapped in CompletedExceptionally so that success and failure both fit the
            // single state field.
            state = new CompletedExceptionally(failure, false);
        }
        CoroutineDispatcher dispatcher = this.dispatcher;
        CoroutineContext ctx = continuation.getContext();
        boolean needsDispatch = false;
        try {
            needsDispatch = dispatcher.isDispatchNeeded(ctx);
        } catch (Throwable e) {
            // Any throwable from isDispatchNeeded is rethrown wrapped with the dispatcher and
            // context, and nothing is resumed.
            throw new DispatchException(e, dispatcher, ctx);
        }
        if (needsDispatch) {
            // The state and mode are set before dispatch, because the dispatcher may run this task
            // on another thread at once.
            this.state = state;
            this.resumeMode = 0;
            this.dispatcher.dispatch(continuation.getContext(), this);
            return;
        }

        EventLoop eventLoop = ThreadLocalEventLoop.getEventLoop();
        // When useCount is at or above 1L << 32, which is 4294967296, this task is queued instead of
        // resumed inline; the queue is created on first use.
        if (eventLoop.useCount >= 4294967296L) {
            this.state = state;
            this.resumeMode = 0;
            ArrayDeque<DispatchedTask> queue = eventLoop.unconfinedQueue;
            if (queue == null) {
                queue = new ArrayDeque<>();
                eventLoop.unconfinedQueue = queue;
            }
            queue.addLast(this);
        } else {
            eventLoop.incrementUseCount(true);
            try {
                CoroutineContext ctx2 = continuation.getContext();
                // The thread-context elements stay installed only while the continuation resumes,
                // and the finally block restores them even when resumeWith throws.
                Object oldValue = ThreadContext.updateThreadContext(ctx2, this.countOrElement);
                try {
                    continuation.resumeWith(result);
                } finally {
                    ThreadContext.restoreThreadContext(ctx2, oldValue);
                }
                // The loop body is empty and runs until processUnconfinedEvent() returns false.
                while (eventLoop.processUnconfinedEvent()) {
                }
            } catch (Throwable th) {
                // Throwables from the resume or from draining the queue go to
                // handleFatalException; if that call throws as well, the use count is lowered
                // before the throwable propagates.
                try {
                    handleFatalException(th);
                } catch (Throwable th3) {
                    eventLoop.decrementUseCount(true);
                    throw th3;
                }
            }
            // incrementUseCount(true) is paired with decrementUseCount(true) on every exit, including the
            // path where handleFatalException throws.
            eventLoop.decrementUseCount(true);
        }
    }

    @Override
    public final String toString() {
        // Renders the dispatcher, then the debug string of the wrapped continuation.
        return "DispatchedContinuation[" + this.dispatcher + ", " + DebugStrings.toDebugString(this.continuation) + "]";
    }
}

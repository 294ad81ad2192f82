package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Dispatched continuation for coroutine resumption on specific coroutine dispatchers.
 */
public final class DispatchedContinuation extends DispatchedTask implements no, Continuation {
    /**
     * Accessed through reusableUpdater, whose field name string must match this name exactly or
     * class initialization fails.
     */
    private volatile Object _reusableCancellableContinuation$volatile;
    public Object state;
    public final go dispatcher;
    public final rn continuation;
    public final Object countOrElement;
    public static final AtomicReferenceFieldUpdater reusableUpdater;

    static {
        Class clazz = DispatchedContinuation.class;
        Class clazz2 = Object.class;
        AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(clazz, clazz2, "_reusableCancellableContinuation$volatile");
        reusableUpdater = updater;
    }

    public DispatchedContinuation(go dispatcher, rn continuation) {
        super(-1);
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        this.state = ze.b_2;
        co c = continuation.getContext();
        // Computed once from the context and reused on every inline resume.
        this.countOrElement = fw0.d0(c);
    }

    @Override
    public final no b() {
        rn continuation = this.continuation;
        if (continuation != null) {
            return continuation;
        }
        return null;
    }

    @Override
    public final Continuation d() {
        return this;
    }

    @Override
    public final co getContext() {
        rn continuation = this.continuation;
        return continuation.getContext();
    }

    @Override
    public final Object takeState() {
        // The stored state is handed out once, then reset to ze.b_2.
        Object obj = this.state;
        this.state = ze.b_2;
        return obj;
    }

    @Override
    public final void resumeWith(Object result) {
        rn continuation = this.continuation;
        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        Object state;
        if (failure == null) {
            state = result;
        } else {
            // A failure is wrapped in uk so that success and failure both fit the single state
            // field.
            state = new uk(failure, false);
        }
        go dispatcher = this.dispatcher;
        co ctx = continuation.getContext();
        boolean needsDispatch = false;
        try {
            needsDispatch = dispatcher.x(ctx);
        } catch (Throwable e) {
            // A throw from the dispatcher's check is rethrown wrapped together with the dispatcher
            // and the context.
            throw new wt(e, dispatcher, ctx);
        }
        if (needsDispatch) {
            // The state is stored before the handoff, so the dispatched task can read it through
            // takeState.
            this.state = state;
            this.k = 0;
            go d = this.dispatcher;
            co c = continuation.getContext();
            ze.O(d, c, this);
            return;
        }

        ey eventLoop = sq1.a();
        // When k is at or above 1L << 32, which is 4294967296, this task is queued instead of
        // resumed inline; the queue is created on first use.
        if (eventLoop.k >= 4294967296L) {
            this.state = state;
            this.k = 0;
            v8 queue = eventLoop.m;
            if (queue == null) {
                queue = new v8();
                eventLoop.m = queue;
            }
            queue.addLast(this);
        } else {
            eventLoop.A(true);
            try {
                co ctx2 = continuation.getContext();
                // The context value is swapped in for the resume and restored in finally, even
                // when the resume throws.
                Object oldValue = fw0.i0(ctx2, this.countOrElement);
                try {
                    continuation.resumeWith(result);
                    Unit unit = Unit.INSTANCE;
                } finally {
                    fw0.U(ctx2, oldValue);
                }
                // The loop body is empty and runs until C() returns false.
                while (eventLoop.C()) {
                }
            } catch (Throwable th) {
                try {
                    i(th);
                } catch (Throwable th3) {
                    eventLoop.z(true);
                    throw th3;
                }
            }
            // A(true) is paired with z(true) on every exit, including the path where i throws.
            eventLoop.z(true);
        }
    }

    @Override
    public final String toString() {
        return "DispatchedContinuation[" + this.dispatcher + ", " + xq.b0(this.continuation) + "]";
    }
}

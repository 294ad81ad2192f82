/*
 * Checks that DispatchedContinuation resumes its delegate either inline or through the dispatcher.
 * It installs the context's thread elements around the delegate's resumeWith and restores them
 * afterwards. The thread-local NAME shows which context was in force during each call. Further
 * tests cover how dispatcher and delegate exceptions surface, and that an inline resume nested
 * inside another is queued on the thread's event loop. The last test covers ErrorContinuation and
 * InputFilter.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.ContinuationKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import org.junit.Test;

public class DispatchedContinuationTest {
    /**
     * Set to "co" only while a Named element is installed, so a null value afterwards shows the
     * restore happened.
     */
    static final ThreadLocal<String> NAME = new ThreadLocal<>();

    /**
     * update returns the previous value so that restore can put it back. The anonymous Key is
     * created per instance.
     */
    static class Named extends AbstractCoroutineContextElement implements ThreadContext.ThreadElement {
        Named() {
            super(new CoroutineContext.Key<Named>() {});
        }
        public Object update(CoroutineContext c) {
            Object old = NAME.get();
            NAME.set("co");
            return old;
        }
        public void restore(CoroutineContext c, Object old) { NAME.set((String) old); }
    }

    /**
     * Records each result followed by the NAME value seen during the call, so got alternates
     * between result and name.
     */
    static class Rec implements StackFrameContinuation {
        final List<Object> got = new ArrayList<>();
        public CoroutineContext getContext() { return new Named(); }
        public void resumeWith(Object r) {
            got.add(r);
            got.add(NAME.get());
        }
    }

    /**
     * needed decides whether the wrapper dispatches. dispatch only queues the task so the test can
     * run it later, and a null list is fine when needed is false.
     */
    static CoroutineDispatcher dispatcher(boolean needed, List<Runnable> tasks) {
        return new CoroutineDispatcher() {
            public boolean isDispatchNeeded(CoroutineContext c) { return needed; }
            public void dispatch(CoroutineContext c, Runnable t) { tasks.add(t); }
        };
    }

    @Test
    public void resumesInlineOrThroughDispatcher() throws Exception {
        Rec inline = new Rec();
        new DispatchedContinuation(dispatcher(false, null), inline).resumeWith("a");
        assertEquals(List.of("a", "co"), inline.got);
        // NAME is null again after the inline resume, so the element's restore ran on this thread.
        assertNull(NAME.get());

        CompletableFuture<Thread> resumed = new CompletableFuture<>();
        Rec later = new Rec() {
            public void resumeWith(Object r) {
                super.resumeWith(r);
                resumed.complete(Thread.currentThread());
            }
        };
        // BackgroundDispatcher resumes on another thread. The future reports which thread it was,
        // and the wait is bounded at five seconds.
        new DispatchedContinuation(BackgroundDispatcher.INSTANCE, later).resumeWith("b");
        assertNotSame(Thread.currentThread(), resumed.get(5, TimeUnit.SECONDS));
        assertEquals(List.of("b", "co"), later.got);
    }

    @Test
    public void failureIsResumedAsFailure() {
        List<Runnable> tasks = new ArrayList<>();
        Rec rec = new Rec();
        IOException e = new IOException();
        // The failure goes through the dispatcher unchanged. Running the queued task delivers a
        // Result.Failure that holds the same exception instance.
        new DispatchedContinuation(dispatcher(true, tasks), rec).resumeWith(ResultKt.createFailure(e));
        tasks.get(0).run();
        assertSame(e, ((Result.Failure) rec.got.get(0)).exception);
    }

    @Test
    public void throwsOfDispatcherAndResume() {
        RuntimeException boom = new RuntimeException();
        CoroutineDispatcher bad = new CoroutineDispatcher() {
            public boolean isDispatchNeeded(CoroutineContext c) { throw boom; }
            public void dispatch(CoroutineContext c, Runnable t) { }
        };
        try {
            // An exception thrown by isDispatchNeeded reaches the caller wrapped in
            // DispatchException, with the original as its cause.
            new DispatchedContinuation(bad, new Rec()).resumeWith("a");
            fail();
        } catch (DispatchException e) { assertSame(boom, e.getCause()); }
        Throwable[] seen = new Throwable[1];
        // A throw from the delegate does not propagate out of resumeWith. It is handed, wrapped,
        // to the current thread's uncaught handler, and the event loop's use count returns to 0.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> seen[0] = e.getCause());
        new DispatchedContinuation(dispatcher(false, null), new Rec() {
            public void resumeWith(Object r) { throw boom; }
        }).resumeWith("a");
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertSame(boom, seen[0]);
        assertEquals(0, ThreadLocalEventLoop.getEventLoop().useCount);
    }

    @Test
    public void inlineResumeDuringAnotherIsQueued() {
        List<Object> order = new ArrayList<>();
        CoroutineDispatcher inline = dispatcher(false, null);
        DispatchedContinuation inner = new DispatchedContinuation(inline, new Rec() {
            public void resumeWith(Object r) { order.add(r); }
        });
        new DispatchedContinuation(inline, new Rec() {
            public void resumeWith(Object r) {
                inner.resumeWith("inner");
                order.add(r);
            }
        }).resumeWith("outer");
        assertEquals(List.of("outer", "inner"), order);
        assertEquals(0, ThreadLocalEventLoop.getEventLoop().useCount);
    }

    @Test
    public void errorContinuationAndInputFilter() {
        IOException checked = new IOException();
        try {
            // invoke rethrows the checked exception as the same instance.
            new ErrorContinuation(checked).invoke("v", null);
            fail();
        } catch (Exception e) { assertSame(checked, e); }
        Rec kept = new Rec();
        Rec dropped = new Rec();
        // Under FilterScope the filter resumes with true, and under FilterMarker it resumes with
        // false. A failure passed to invokeSuspend is rethrown.
        ContinuationKt.startCoroutine((Function2) new InputFilter(2, null), new FilterScope() {}, kept);
        ContinuationKt.startCoroutine((Function2) new InputFilter(2, null), new FilterMarker(), dropped);
        assertEquals(true, kept.got.get(0));
        assertEquals(false, dropped.got.get(0));
        try {
            new InputFilter(2, null).invokeSuspend(ResultKt.createFailure(checked));
            fail();
        } catch (Exception e) { assertSame(checked, e); }
    }
}

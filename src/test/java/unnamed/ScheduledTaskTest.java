/*
 * Runs the scheduling wrappers on a real single-thread scheduled executor and checks how each one
 * reports its end through an Outcome, a CompletableFuture that also serves as the
 * SchedulerContext. It covers delayed runnables and callables, a repeating task that stops when
 * its third run throws, and GuardedRunnable under three kinds. Each test has a five-second limit,
 * and the executor is shut down after every test.
 */
package unnamed;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;

import java.io.IOException;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;

public class ScheduledTaskTest {
    final ScheduledExecutorService exec = Executors.newSingleThreadScheduledExecutor();

    /**
     * set and setException complete the future, so a test can block on get until the task has
     * reported.
     */
    static class Outcome extends CompletableFuture<Object> implements SchedulerContext {
        public void set(Object r) { complete(r); }
        public void setException(Throwable t) { completeExceptionally(t); }
    }

    @After
    public void stop() { exec.shutdownNow(); }

    @Test(timeout = 5000)
    public void delayedRunnableAndCallableReportTheirEnd() throws Exception {
        TaskOwner owner = new TaskOwner(exec);
        AtomicInteger ran = new AtomicInteger();
        Outcome a = new Outcome(), b = new Outcome(), c = new Outcome();
        // A runnable completes its Outcome with null, a callable with its value, and a throwing
        // callable with its exception.
        new DelayedSchedule(owner, (Runnable) ran::incrementAndGet, 5, MILLISECONDS, 0).schedule(a);
        new DelayedSchedule(owner, (Callable) () -> "v", 5, MILLISECONDS, 1).schedule(b);
        new DelayedSchedule(owner, (Callable) () -> { throw new IOException(); }, 5, MILLISECONDS, 1).schedule(c);
        assertNull(a.get());
        assertEquals(1, ran.get());
        assertEquals("v", b.get());
        try {
            c.get();
            fail();
        } catch (ExecutionException e) { assertTrue(e.getCause() instanceof IOException); }
    }

    @Test(timeout = 5000)
    public void repeatingTaskRunsUntilItThrows() throws Exception {
        RuntimeException boom = new RuntimeException();
        for (int mode = 0; mode < 2; mode++) {
            AtomicInteger runs = new AtomicInteger();
            Outcome o = new Outcome();
            // In both modes the third run throws, which must end the repetition: the returned
            // future fails with that very exception and the Outcome fails too.
            ScheduledFuture f = new ScheduledTask(new SchedulerHolder(exec), () -> {
                if (runs.incrementAndGet() == 3) throw boom;
            }, 0, 1, MILLISECONDS, mode).schedule(o);
            try {
                f.get();
                fail();
            } catch (ExecutionException e) { assertSame(boom, e.getCause()); }
            assertTrue(o.isCompletedExceptionally());
        }
    }

    @Test(timeout = 5000)
    public void guardedRunnableUnderEachKind() throws Exception {
        Waiter ok = new Waiter();
        // A body that returns normally completes the Waiter with null.
        new GuardedRunnable(() -> {}, new ErrorHandler(ok), 2).run();
        assertNull(ok.get());

        RuntimeException boom = new RuntimeException();
        for (int kind = 0; kind < 3; kind++) {
            Waiter w = new Waiter();
            try {
                // Only kind 0 lets the exception escape run; kinds 1 and 2 keep it in, yet the
                // Waiter fails with it in every kind.
                new GuardedRunnable(() -> { throw boom; }, new ErrorHandler(w), kind).run();
                assertNotEquals(0, kind);
            } catch (RuntimeException e) { assertEquals(0, kind); }
            try {
                w.get();
                fail();
            } catch (ExecutionException e) { assertSame(boom, e.getCause()); }
        }
    }
}

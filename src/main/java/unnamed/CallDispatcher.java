package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

/**
 * Runs the HTTP client's calls within its limits: at most maxRequests at once, and at most
 * maxRequestsPerHost at once to one host. Calls past a limit wait, in order, for a free slot.
 * Its lock is the dispatcher itself.
 */
public final class CallDispatcher {
    public int maxRequests = 64;
    private int maxRequestsPerHost = 5;
    private final ArrayDeque<Call> readyCalls = new ArrayDeque<>();
    private final List<Call> runningCalls = new ArrayList<>();

    /** One call: the host it goes to and the work that makes it. */
    public static final class Call {
        public final String host;
        public final Runnable work;

        public Call(String host, Runnable work) {
            this.host = host;
            this.work = work;
        }
    }

    public synchronized int getMaxRequestsPerHost() {
        return maxRequestsPerHost;
    }

    public void setMaxRequestsPerHost(int max) {
        if (max < 1) {
            Logger.error(TextFormat.withPrefix(max, "max < 1: "));
            return;
        }
        synchronized (this) {
            maxRequestsPerHost = max;
        }
        promoteCalls(this, null, null, null, 7);
    }

    /**
     * Queues enqueued, drops finished from the running calls, then starts the waiting calls that
     * the limits now allow on executor. Each set bit of mask (1, 2, 4 for the three arguments)
     * takes that argument's default: no call to queue, no finished call, the common pool.
     */
    public static void promoteCalls(CallDispatcher d, Call enqueued, Call finished,
            Executor executor, int mask) {
        final Call added = (mask & 1) != 0 ? null : enqueued;
        final Call done = (mask & 2) != 0 ? null : finished;
        final Executor runner = (mask & 4) != 0 ? ForkJoinPool.commonPool() : executor;
        final List<Call> promoted = new ArrayList<>();
        synchronized (d) {
            if (added != null) {
                d.readyCalls.add(added);
            }
            if (done != null) {
                d.runningCalls.remove(done);
            }
            for (Iterator<Call> i = d.readyCalls.iterator();
                    i.hasNext() && d.runningCalls.size() < d.maxRequests; ) {
                Call call = i.next();
                if (d.runningCallsToHost(call.host) >= d.maxRequestsPerHost) {
                    continue;
                }
                i.remove();
                d.runningCalls.add(call);
                promoted.add(call);
            }
        }
        for (Call call : promoted) {
            runner.execute(() -> {
                try {
                    call.work.run();
                } finally {
                    promoteCalls(d, null, call, runner, 1);
                }
            });
        }
    }

    private int runningCallsToHost(String host) {
        int count = 0;
        for (Call call : runningCalls) {
            if (call.host.equals(host)) {
                count++;
            }
        }
        return count;
    }
}

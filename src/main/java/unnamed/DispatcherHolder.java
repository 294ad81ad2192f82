package unnamed;

import java.util.concurrent.ForkJoinPool;

/**
 * Holds the default dispatcher: the JDK's common pool, shared by the whole program.
 */
public final class DispatcherHolder {

    public static final SharedDispatcher DEFAULT = new SharedDispatcher(ForkJoinPool.commonPool());

    private DispatcherHolder() {
    }
}

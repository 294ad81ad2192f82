package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

/**
 * A dispatcher over an executor that its users share.
 */
public final class SharedDispatcher extends Dispatcher {

    public final Executor executor;

    public SharedDispatcher(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        executor.execute(block);
    }
}

package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * The dispatcher for background (I/O) work; it runs on the threads of the default dispatcher.
 */
public final class BackgroundDispatcher extends Dispatcher {

    public static final BackgroundDispatcher INSTANCE = new BackgroundDispatcher();

    private BackgroundDispatcher() {
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        DispatcherHolder.DEFAULT.dispatch(context, block);
    }
}

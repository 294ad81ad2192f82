package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Thrown when a coroutine dispatcher itself fails; the cause is the dispatcher's throw.
 */
public final class DispatchException extends RuntimeException {

    public DispatchException(Throwable cause, CoroutineDispatcher dispatcher, CoroutineContext context) {
        super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, cause);
    }
}

package unnamed;

/**
 * Thrown when a coroutine dispatcher itself fails; the cause is the dispatcher's throw.
 */
public final class wt extends RuntimeException {

    public wt(Throwable cause, go dispatcher, co context) {
        super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, cause);
    }
}

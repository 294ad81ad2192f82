/*
 * A handler that ignores its value and continuation and throws the throwable it was built with,
 * checked or not, without wrapping it.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ErrorContinuation implements ContinuationHandler {
    public final Throwable error;
    
    @Override
    public final Object invoke(Object value, Continuation continuation) {
        // sneakyThrow never returns; the throw keyword is only there for the compiler.
        throw ErrorContinuation.<RuntimeException>sneakyThrow(this.error);
    }

    public ErrorContinuation(Throwable error) {
        this.error = error;
    }

    // Rethrows the stored throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

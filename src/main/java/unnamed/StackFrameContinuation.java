package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A continuation that is also a frame of a coroutine's stack.
 */
public interface StackFrameContinuation extends Continuation<Object>, CoroutineStackFrame {

    /** A continuation has no known caller frame unless it says otherwise. */
    @Override
    default CoroutineStackFrame getCallerFrame() {
        return null;
    }
}

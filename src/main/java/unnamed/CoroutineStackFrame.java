package unnamed;

/**
 * A frame of a coroutine's stack.
 */
public interface CoroutineStackFrame {

    /** The frame that called this one, or null. */
    CoroutineStackFrame getCallerFrame();
}

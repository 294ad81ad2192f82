package unnamed;

/**
 * A frame of a coroutine's stack.
 */
public interface no {

    /** The frame that called this one, or null. */
    no b();
}

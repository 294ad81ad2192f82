package unnamed;

/**
 * Listener of the location component's camera tracking: a new tracking mode, or tracking ended.
 */
public interface ListenerCallback {
    void dispatchComplete();

    void dispatchProgress(int value);
}

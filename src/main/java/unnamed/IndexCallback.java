package unnamed;

/**
 * Callback receiving a single int value.
 */
public interface IndexCallback {
    /**
     * Receives a single int, and this interface sets no range for it.
     */
    void onIndex(int index);
}

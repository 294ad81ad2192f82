package unnamed;

/**
 * Told when a connection pool has closed its last connection.
 */
public interface PoolNotifier {
    void onEmpty();
}

package unnamed;

/**
 * Listens to a connection pool's connections. The pool's cleanup only requires that one is set.
 */
public interface ConnectionListener {
}

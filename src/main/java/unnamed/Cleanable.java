package unnamed;

/**
 * Something that frees what it holds when asked to.
 */
public interface Cleanable {
    void clean();
}

package unnamed;

/**
 * An input that a filter looks at.
 */
public interface FilterScope {
}

package unnamed;

/**
 * The store a service keeps its resources in.
 */
public final class ResourceCache {
}

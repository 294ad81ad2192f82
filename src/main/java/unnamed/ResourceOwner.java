package unnamed;

/**
 * Owner of resource handles: counts the handles it has given out that are not yet released.
 */
public final class ResourceOwner {

    public int openHandles;
}

package unnamed;

import java.io.Closeable;

/**
 * A handle on one resource of an owner; released once, through ResourceUtils.release.
 */
public final class ResourceHandle implements Closeable {

    public final ResourceOwner owner;
    public final Closeable resource;
    public boolean released;

    public ResourceHandle(ResourceOwner owner, Closeable resource) {
        this.owner = owner;
        this.resource = resource;
        owner.openHandles++;
    }

    @Override
    public void close() {
        ResourceUtils.release(this);
    }
}

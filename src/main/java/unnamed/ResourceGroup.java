/*
 * Groups resource handles under an owner, tag and offset. close hands each entry of closeables, in
 * list order, to ResourceUtils.release.
 */
package unnamed;

import java.io.Closeable;
import java.util.ArrayList;

/**
 * Resource group for resource handles
 */
public final class ResourceGroup implements Closeable {

  public final ResourceOwner owner;
  public final String tag;
  public final long offset;
  public final ArrayList closeables;

  public ResourceGroup(ResourceOwner owner, String tag, long offset, ArrayList closeables,
      long[] costs) {
    this.owner = owner;
    this.tag = tag;
    this.offset = offset;
    this.closeables = closeables;
  }

  @Override
  public void close() {
    // Each element is cast to ResourceHandle, so an entry of any other type throws
    // ClassCastException at that point.
    for (final Object r : this.closeables) {
      ResourceUtils.release((ResourceHandle) r);
    }
  }

}

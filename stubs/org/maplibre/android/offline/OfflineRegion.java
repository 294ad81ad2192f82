/*
 * Stand-in for the map SDK's offline region (the real one is a peer of the native offline
 * database): an id and its metadata.
 */
package org.maplibre.android.offline;

public final class OfflineRegion {
    public final long id;
    public final byte[] metadata;

    public OfflineRegion(long id, byte[] metadata) {
        this.id = id;
        this.metadata = metadata;
    }
}

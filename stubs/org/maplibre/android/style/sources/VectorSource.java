/*
 * Stand-in for the map SDK's VectorSource (the real one is a peer of a native style source): a
 * tile source by URL, with its feature states per source layer.
 */
package org.maplibre.android.style.sources;

public final class VectorSource extends Source {
    public final String url;

    public VectorSource(String id, String url) {
        super(id);
        this.url = url;
    }
}

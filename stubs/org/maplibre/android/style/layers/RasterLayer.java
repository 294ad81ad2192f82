/*
 * Stand-in for the map SDK's RasterLayer (the real one is a peer of a native style layer): a layer of
 * type "raster" over a source.
 */
package org.maplibre.android.style.layers;

public final class RasterLayer extends Layer {
    public RasterLayer(String id, String sourceId) {
        super("raster", id, sourceId);
    }
}

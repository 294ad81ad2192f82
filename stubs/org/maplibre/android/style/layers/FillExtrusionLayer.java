/*
 * Stand-in for the map SDK's FillExtrusionLayer (the real one is a peer of a native style layer): a layer of
 * type "fill-extrusion" over a source.
 */
package org.maplibre.android.style.layers;

public final class FillExtrusionLayer extends Layer {
    public FillExtrusionLayer(String id, String sourceId) {
        super("fill-extrusion", id, sourceId);
    }
}

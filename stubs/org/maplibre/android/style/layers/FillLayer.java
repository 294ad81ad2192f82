/*
 * Stand-in for the map SDK's FillLayer (the real one is a peer of a native style layer): a layer of
 * type "fill" over a source.
 */
package org.maplibre.android.style.layers;

public final class FillLayer extends Layer {
    public FillLayer(String id, String sourceId) {
        super("fill", id, sourceId);
    }
}

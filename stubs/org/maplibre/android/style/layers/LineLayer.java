/*
 * Stand-in for the map SDK's LineLayer (the real one is a peer of a native style layer): a layer of
 * type "line" over a source.
 */
package org.maplibre.android.style.layers;

public final class LineLayer extends Layer {
    public LineLayer(String id, String sourceId) {
        super("line", id, sourceId);
    }
}

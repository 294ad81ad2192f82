/*
 * Stand-in for the map SDK's CircleLayer (the real one is a peer of a native style layer): a layer of
 * type "circle" over a source.
 */
package org.maplibre.android.style.layers;

public final class CircleLayer extends Layer {
    public CircleLayer(String id, String sourceId) {
        super("circle", id, sourceId);
    }
}

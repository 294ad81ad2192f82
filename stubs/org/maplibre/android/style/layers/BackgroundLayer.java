/*
 * Stand-in for the map SDK's BackgroundLayer (the real one is a peer of a native style layer): a
 * layer of type "background", over no source.
 */
package org.maplibre.android.style.layers;

public final class BackgroundLayer extends Layer {
    public BackgroundLayer(String id) {
        super("background", id, null);
    }
}

/*
 * Stand-in for the map SDK's SymbolLayer (the real one is a peer of a native style layer): a layer of
 * type "symbol" over a source.
 */
package org.maplibre.android.style.layers;

public final class SymbolLayer extends Layer {
    public SymbolLayer(String id, String sourceId) {
        super("symbol", id, sourceId);
    }
}

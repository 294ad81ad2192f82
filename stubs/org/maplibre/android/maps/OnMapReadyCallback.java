/*
 * Stand-in for the map SDK's callback that receives the map once the map view has it.
 */
package org.maplibre.android.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapLibreMap map);
}

/*
 * Stand-in for the map SDK's MapRenderer (the real one drives a native GL renderer): it only keeps
 * whether it is paused, and renders nothing.
 */
package org.maplibre.android.maps.renderer;

public class MapRenderer {
    public boolean paused;

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }
}

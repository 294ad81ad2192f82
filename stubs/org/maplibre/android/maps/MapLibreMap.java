/*
 * Stand-in for the map SDK's map (the real one is a peer of the native map): it holds the
 * projection, the camera, the location component and the style loaded into it.
 */
package org.maplibre.android.maps;

import org.maplibre.android.camera.CameraPosition;

import unnamed.ListenerHolder;

public final class MapLibreMap {
    public final Projection projection;
    public final Transform transform;
    public final ListenerHolder locationComponent = new ListenerHolder();
    private Style style;

    public MapLibreMap(MapView view, CameraPosition camera) {
        this.transform = new Transform(camera);
        this.projection = new Projection(this.transform, view);
    }

    /** The style, null before one is loaded. */
    public Style getStyle() {
        return style;
    }

    /** Loads a style into the map; this stand-in loads it at once, unless its JSON is broken. */
    public void setStyle(Style style) {
        style.fullyLoaded = !style.broken;
        this.style = style;
    }
}

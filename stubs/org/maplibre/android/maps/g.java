/*
 * Stand-in for the map SDK's map (the real one is a peer of the native map): it holds the
 * projection, the camera, the location component and the style loaded into it.
 */
package org.maplibre.android.maps;

import org.maplibre.android.camera.CameraPosition;

import unnamed.ListenerHolder;

public final class g {
    public final l c;
    public final Transform d;
    public final ListenerHolder j = new ListenerHolder();
    private m style;

    public g(k view, CameraPosition camera) {
        this.d = new Transform(camera);
        this.c = new l(this.d, view);
    }

    /** The style, null before one is loaded. */
    public m e() {
        return style;
    }

    /** Loads a style into the map; this stand-in loads it at once, unless its JSON is broken. */
    public void setStyle(m style) {
        style.f = !style.broken;
        this.style = style;
    }
}

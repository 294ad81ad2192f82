/*
 * Stand-in for the map SDK's camera transform (the real one lives in the native renderer): it
 * holds the camera position.
 */
package org.maplibre.android.maps;

import org.maplibre.android.camera.CameraPosition;

public final class Transform {
    public CameraPosition position;

    public Transform(CameraPosition position) {
        this.position = position;
    }

    /** The camera position. */
    public CameraPosition getCameraPosition() {
        return position;
    }
}

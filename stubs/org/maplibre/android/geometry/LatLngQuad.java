/*
 * Stand-in for the map SDK's LatLngQuad (the real SDK loads a native renderer that doesn't run off
 * a device): the four corners of an image source.
 */
package org.maplibre.android.geometry;

public final class LatLngQuad {
    public final LatLng topLeft;
    public final LatLng topRight;
    public final LatLng bottomRight;
    public final LatLng bottomLeft;

    public LatLngQuad(LatLng topLeft, LatLng topRight, LatLng bottomRight, LatLng bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }
}

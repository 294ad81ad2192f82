/*
 * Stand-in for the map SDK's ImageSource (the real one is a peer of a native style source): it
 * keeps its corner quad and its bitmap.
 */
package org.maplibre.android.style.sources;

import android.graphics.Bitmap;

import org.maplibre.android.geometry.LatLngQuad;

public final class ImageSource extends Source {
    private LatLngQuad coordinates;
    private Bitmap image;

    public ImageSource(String id, LatLngQuad coordinates) {
        super(id);
        this.coordinates = coordinates;
    }

    public void nativeSetCoordinates(LatLngQuad coordinates) {
        this.coordinates = coordinates;
    }

    public void nativeSetImage(Bitmap image) {
        this.image = image;
    }

    public LatLngQuad getCoordinates() {
        return coordinates;
    }

    public Bitmap getImage() {
        return image;
    }
}

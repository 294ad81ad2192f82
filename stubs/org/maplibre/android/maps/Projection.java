/*
 * Stand-in for the map SDK's projection (the real one asks the native renderer): it turns screen
 * points of the map view into LatLng from the camera's centre and zoom, in Web Mercator with
 * 512-pixel tiles.
 */
package org.maplibre.android.maps;

import android.graphics.PointF;
import android.view.View;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;

public final class Projection {
    public final Transform transform;
    public final View mapView;

    public Projection(Transform transform, View view) {
        this.transform = transform;
        this.mapView = view;
    }

    /** Degrees to radians. */
    public static double toRadians(double degrees) {
        return Math.toRadians(degrees);
    }

    /** The LatLng under a point of the view. */
    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = transform.getCameraPosition();
        double worldSize = 512.0 * Math.pow(2.0, camera.zoom);
        double centreLat = toRadians(camera.target.latitude);
        double centreX = (camera.target.longitude + 180.0) / 360.0 * worldSize;
        double centreY = (1.0 - Math.log(Math.tan(centreLat) + 1.0 / Math.cos(centreLat)) / Math.PI) / 2.0 * worldSize;
        double x = centreX + point.x - mapView.getWidth() / 2.0;
        double y = centreY + point.y - mapView.getHeight() / 2.0;
        double longitude = x / worldSize * 360.0 - 180.0;
        longitude = ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y / worldSize))));
        return new LatLng(latitude, longitude);
    }
}

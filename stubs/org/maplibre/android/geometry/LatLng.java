/*
 * Stand-in for the map SDK's LatLng (the real SDK loads a native renderer that doesn't run off a
 * device): a latitude and a longitude in degrees.
 */
package org.maplibre.android.geometry;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** The latitude. */
    public double getLatitude() {
        return latitude;
    }

    /** The longitude. */
    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "LatLng [latitude=" + latitude + ", longitude=" + longitude + "]";
    }
}

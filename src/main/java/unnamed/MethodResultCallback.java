package unnamed;

import android.location.Location;

/**
 * Replies the location engine's answer to a host call: the location's coordinates, or an error.
 */
public final class MethodResultCallback {
    public final MethodResult result;
    public final int kind;

    public MethodResultCallback(MethodResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    public void onSuccess(Location location) {
        if (location == null) {
            result.error("LOCATION_UNAVAILABLE", "Last location is not available", null);
        } else {
            result.success(new Coordinates(location.getLatitude(), location.getLongitude()));
        }
    }

    public void onFailure(Exception e) {
        result.error("LOCATION_ERROR", e.getMessage(), null);
    }
}

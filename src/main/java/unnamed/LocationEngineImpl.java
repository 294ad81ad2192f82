/*
 * Reads device locations from Android's LocationManager over the GPS and network providers.
 * getLastLocation reports the newest last-known fix, and requestLocationUpdates registers one
 * listener that writes each new fix into a component's lastLocation.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * The device's locations from Android's LocationManager, over the GPS and network providers.
 */
public final class LocationEngineImpl {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    public final LocationManager locationManager;
    private LocationListener listener;

    public LocationEngineImpl(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest location that a provider knows, or null; a refused permission is a failure. */
    public void getLastLocation(MethodResultCallback callback) {
        Location newest = null;
        try {
            for (String provider : PROVIDERS) {
                Location location = locationManager.getLastKnownLocation(provider);
                // A fix replaces the current one only if strictly newer, so GPS wins a tie: both
                // at time 5000 keeps the GPS fix.
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            // Thrown when location permission is refused; the callback then gets a failure and no
            // success.
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(newest);
    }

    /** Each location update becomes the component's last location. */
    public void requestLocationUpdates(ListenerHolder component) {
        // Drops the earlier listener, whichever component it served, so at most one is registered.
        removeLocationUpdates(component);
        listener = location -> component.lastLocation = location;
        for (String provider : PROVIDERS) {
            // Disabled providers are skipped; with both disabled, no updates arrive.
            if (locationManager.isProviderEnabled(provider)) {
                // Updates come at most every 1000 ms, with no minimum distance, on the main
                // thread.
                locationManager.requestLocationUpdates(provider, 1000L, 0f, listener, Looper.getMainLooper());
            }
        }
    }

    public void removeLocationUpdates(ListenerHolder component) {
        if (listener != null) {
            locationManager.removeUpdates(listener);
            listener = null;
        }
    }
}

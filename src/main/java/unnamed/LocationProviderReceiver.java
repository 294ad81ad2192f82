/*
 * Turns location-provider broadcasts into on/off reports without repeats. The sink gets 1 when GPS
 * or network becomes enabled and 0 when both become disabled, and the state field remembers the
 * last report.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

/**
 * A BroadcastReceiver that listens for GPS and network provider changes and notifies the listener of enabled/disabled states.
 */
public final class LocationProviderReceiver extends BroadcastReceiver {
    public final ResultSink listener;
    /**
     * 0 before any report, 2 after reporting 1, 1 after reporting 0.
     */
    public int state;

    public LocationProviderReceiver(ResultSink listener) {
        this.state = 0;
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action, or with none, are ignored.
        if (!"android.location.PROVIDERS_CHANGED".equals(intent.getAction())) {
            return;
        }
        
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        ResultSink sink_ = this.listener;
        
        if (gpsEnabled || networkEnabled) {
            int state_ = this.state;
            // Example: two enabled broadcasts in a row. The first moves the state from 0 to 2 and
            // sends 1; the second finds 2 and sends nothing.
            if (state_ == 0 || state_ == 1) {
                this.state = 2;
                sink_.success(1);
            }
        } else {
            int state_ = this.state;
            if (state_ == 0 || state_ == 2) {
                this.state = 1;
                sink_.success(0);
            }
        }
    }
}

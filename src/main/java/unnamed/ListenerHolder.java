package unnamed;

import android.location.Location;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The map's location component: activated with a location engine, started and stopped with the
 * map, it keeps the last location the engine reported and the listeners of its camera tracking.
 */
public final class ListenerHolder {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public final TrackingAnimations tasks = new TrackingAnimations();
    public LocationEngineHolder locationEngine;
    public Location lastLocation;
    public boolean activated;
    public boolean started;

    public void activate(LocationEngineHolder engine) {
        this.locationEngine = engine;
        this.activated = true;
    }

    /** Fails with IllegalStateException while the component is not activated. */
    public void checkActivated() {
        if (!activated) {
            throw new IllegalStateException("The location component is not activated");
        }
    }

    /** Asks the engine for location updates, each kept as the last location. */
    public void start() {
        if (activated && locationEngine != null) {
            locationEngine.engine.requestLocationUpdates(this);
        }
    }

    public void stop() {
        if (locationEngine != null) {
            locationEngine.engine.removeLocationUpdates(this);
        }
    }

    /** Brings the animations in line with a tracking change: finished ones are dropped. */
    public static void refresh(ListenerHolder holder) {
        holder.tasks.prune();
    }
}

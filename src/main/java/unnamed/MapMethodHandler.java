/*
 * Runs one map command, picked by kind, when invoked with a MethodResult from the host side, and
 * returns Unit.INSTANCE. Most branches answer the result at once with success or error. The
 * offline-region and database branches, and last-location without active updates, hand it to an
 * asynchronous callback. The map-ready branch may store it on the controller. Every branch reads
 * shared state through holder.mapController. The pause and resume branches toggle its paused and
 * rendererRunning flags, so the renderer is only paused while running and only resumed while
 * stopped.
 */
package unnamed;

import android.graphics.PointF;
import android.location.Location;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.renderer.MapRenderer;
import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.sources.Source;

/**
 * Map method call handler implementation.
 */
public final class MapMethodHandler implements Function1Callback {
    /**
     * Selects the branch in invoke: 0 to 15 have their own case, and any other value falls to the
     * default, which replies success with null.
     */
    public final int kind;

    public final MapHostApi holder;

    /**
     * The boolean argument is not read; kind is fixed at 16, which has no case of its own and so
     * takes the default branch.
     */
    public MapMethodHandler(MapHostApi holder, boolean ignored) {
        this.kind = 16;
        this.holder = holder;
    }

	public MapMethodHandler(MapHostApi holder, int kind) {
		this.kind = kind;
		this.holder = holder;
	}

    @Override
    public final Object invoke(Object result) {
    	switch(this.kind) {
            case 0: {
                MethodResult methodResult = (MethodResult) result;
                MapController mapController = this.holder.mapController;
                // Lists offline regions asynchronously; OfflineResultCallback gets methodResult
                // and answers it, so nothing is replied here.
                OfflineManager.Companion.getInstance(mapController.context).listOfflineRegions(new OfflineResultCallback(methodResult));
                return Unit.INSTANCE;
            }
            case 1: {
                MethodResult methodResult = (MethodResult) result;
                MapController mapController = this.holder.mapController;
                try {
                    // Uses only the language code of the JVM default locale, such as "en" for
                    // en_US. Any RuntimeException while applying it is logged and reported as
                    // LOCALIZATION_ERROR.
                    Locale localeForText = Locale.getDefault();
                    JsonWriterFactory.setMapLanguage(mapController.mapLibreMap, localeForText.getLanguage());
                    methodResult.success(null);
                }
                catch (RuntimeException runtimeException) {
                    Log.d("MapLibreMapController", runtimeException.toString());
                    methodResult.error("LOCALIZATION_ERROR", runtimeException.toString(), null);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                MethodResult methodResult = (MethodResult) result;
                MapController mapController = this.holder.mapController;
                // Resets the offline database asynchronously; OfflineCompletionCallback gets
                // methodResult to answer.
                OfflineManager.Companion.getInstance(mapController.context).resetDatabase(new OfflineCompletionCallback(methodResult));
                return Unit.INSTANCE;
            }
            case 3: {
                MethodResult methodResult = (MethodResult) result;
                MapController mapController = this.holder.mapController;
                org.maplibre.android.maps.Style style = mapController.style;
                // Layer ids are listed only when style is non-null and its fullyLoaded flag is set.
                // Otherwise the caller gets STYLE_NOT_READY.
                if (style != null && style.fullyLoaded) {
                    // Replies with only the layer ids, in the order getLayers returns the layers.
                    List layers = mapController.style.getLayers();
                    List list = new ArrayList();
                    Iterator iterator = layers.iterator();
                    while (iterator.hasNext()) {
                        Layer layer = (Layer) iterator.next();
                        list.add(layer.getId());
                    }
                    methodResult.success(list);
                    return Unit.INSTANCE;
                }
                methodResult.error("STYLE_NOT_READY", "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?", null);
                return Unit.INSTANCE;
            }
            case 4: {
                MethodResult methodResult = (MethodResult) result;
                View mapView = this.holder.mapController.mapView;
                if (mapView != null) {
                    // Marks connectivity as set by the program and forces it to connected. With no
                    // map view, nothing changes but the call still succeeds.
                    org.maplibre.android.net.ConnectivityReceiver connectivity = org.maplibre.android.net.ConnectivityReceiver.instance(mapView.getContext());
                    connectivity.connectivitySetByProgram = true;
                    connectivity.setConnected(true);
                }
                methodResult.success(null);
                return Unit.INSTANCE;
            }
            case 5: {
                MethodResult methodResult = (MethodResult) result;
                MapController mapController = this.holder.mapController;
                // The paused flag is set even when the controller is disposed or has no view.
                mapController.paused = true;
                if (!mapController.disposed) {
                    org.maplibre.android.maps.MapView mapView = mapController.mapView;
                    // The renderer is paused only if it is running, and rendererRunning is
                    // cleared, so a second pause leaves the renderer alone.
                    if (mapView != null && mapController.rendererRunning) {
                        MapRenderer renderer = mapView.mapRenderer;
                        if (renderer != null) renderer.onPause();
                        mapController.rendererRunning = false;
                        mapController.onRendererPaused();
                    }
                }
                if (mapController.paused) {
                    // The location component, if present, is stopped and its started flag cleared,
                    // whether or not the renderer was running.
                    ListenerHolder locationComponentListener = mapController.locationComponent;
                    if (locationComponentListener != null) {
                        locationComponentListener.stop();
                        locationComponentListener.started = false;
                    }
                }
                methodResult.success(null);
                return Unit.INSTANCE;
            }
            case 6: {
                MethodResult methodResult = (MethodResult) result;
                MapController mapController = this.holder.mapController;
                // Replies false without reading any controller state.
                methodResult.success(false);
                return Unit.INSTANCE;
            }
            case 7: {
                MethodResult methodResult = (MethodResult) result;
                // Reads the style from the map itself rather than mapController.style. A failure
                // in getJson is swallowed, so the caller gets null, just as when there is no
                // style.
                org.maplibre.android.maps.Style style = this.holder.mapController.mapLibreMap.getStyle();
                String styleString = null;
                if (style != null) {
                    try {
                        styleString = style.getJson();
                    }
                    catch (Exception ignored) {
                    }
                }
                methodResult.success(styleString);
                return Unit.INSTANCE;
            }
            case 8: {
                MethodResult methodResult = (MethodResult) result;
                MapController mapController = this.holder.mapController;
                org.maplibre.android.maps.Style style = mapController.style;
                if (style != null && style.fullyLoaded) {
                    // Replies with the loaded style's URI as a string; otherwise the same
                    // STYLE_NOT_READY error as the layer and source listings.
                    methodResult.success(style.getUri().toString());
                    return Unit.INSTANCE;
                }
                methodResult.error("STYLE_NOT_READY", "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?", null);
                return Unit.INSTANCE;
            }
            case 9: {
                MethodResult methodResult = (MethodResult) result;
                org.maplibre.android.maps.Projection projection = this.holder.mapController.mapLibreMap.projection;
                View view = projection.mapView;
                // Screen size of the map view in pixels; the center and the four corners below are
                // projected from it.
                float width = view.getWidth();
                float height = view.getHeight();
                // Example: a 1080x1920 view gives a center point of (540, 960), unprojected to a
                // LatLng.
                LatLng center = projection.fromScreenLocation(new PointF(((width - 0.0f) / 2.0f) + 0.0f, ((height - 0.0f) / 2.0f) + 0.0f));
                LatLng topLeft = projection.fromScreenLocation(new PointF(0.0f, 0.0f));
                LatLng topRight = projection.fromScreenLocation(new PointF(width, 0.0f));
                LatLng bottomRight = projection.fromScreenLocation(new PointF(width, height));
                LatLng bottomLeft = projection.fromScreenLocation(new PointF(0.0f, height));
                // The corners are visited in the order top-right, bottom-right, bottom-left,
                // top-left.
                List<LatLng> corners = new ArrayList<>();
                corners.add(topRight);
                corners.add(bottomRight);
                corners.add(bottomLeft);
                corners.add(topLeft);
                // north starts at the lowest latitude and south at the highest, so the first
                // corner replaces both. The east and west spans start at zero, so any corner on a
                // side wins it at first.
                double north = -90.0;
                double south = 90.0;
                double east = 0.0;
                double west = 0.0;
                double westSpan = 0.0;
                double eastSpan = 0.0;
                for (LatLng corner : corners) {
                    // Computes the initial bearing from the center to the corner, atan2(cos φ2·sin
                    // Δλ, sin φ2·cos φ1 − cos Δλ·cos φ2·sin φ1), in radians.
                    double centerLon = org.maplibre.android.maps.Projection.toRadians(center.getLongitude());
                    double cornerLon = org.maplibre.android.maps.Projection.toRadians(corner.getLongitude());
                    double centerLat = org.maplibre.android.maps.Projection.toRadians(center.getLatitude());
                    double cornerLat = org.maplibre.android.maps.Projection.toRadians(corner.getLatitude());
                    double deltaLon = cornerLon - centerLon;
                    double y = Math.cos(cornerLat) * Math.sin(deltaLon);
                    double x = Math.sin(cornerLat) * Math.cos(centerLat) - Math.cos(deltaLon) * (Math.cos(cornerLat) * Math.sin(centerLat));
                    // The sign of the bearing from the center decides whether the corner is east or west of it
                    if (Math.atan2(y, x) % 6.283185307179586 * 180.0 / 3.141592653589793 >= 0.0) {
                        // The span is the eastward distance in degrees, wrapped across the
                        // antimeridian. Example: center 179, corner −179 gives |−358| = 358, and
                        // since the corner is not greater, 360 − 358 = 2.
                        double cornerLng = corner.getLongitude();
                        double centerLng = center.getLongitude();
                        double span = Math.abs(cornerLng - centerLng);
                        if (!(cornerLng > centerLng)) span = 360.0 - span;
                        // Keeps the corner that lies farthest east of the center.
                        if (span > eastSpan) {
                            east = corner.getLongitude();
                            eastSpan = span;
                        }
                    }
                    else {
                        double centerLng = center.getLongitude();
                        double cornerLng = corner.getLongitude();
                        // Mirror of the east case: a westward distance, wrapped the same way,
                        // keeping the corner farthest west.
                        double span = Math.abs(centerLng - cornerLng);
                        if (!(centerLng > cornerLng)) span = 360.0 - span;
                        if (span > westSpan) {
                            west = corner.getLongitude();
                            westSpan = span;
                        }
                    }
                    // Latitudes set north to the highest and south to the lowest of the four
                    // corners.
                    if (north < corner.getLatitude()) {
                        north = corner.getLatitude();
                    }
                    if (south > corner.getLatitude()) {
                        south = corner.getLatitude();
                    }
                }
                // When east is less than west, the view crosses the antimeridian, so 360 is added
                // to east. Example: west 170 and east −170 give an east bound of 190. Only the
                // LatLngBounds of the VisibleRegion is used.
                LatLngBounds bounds = (east < west
                        ? new VisibleRegion(topLeft, topRight, bottomLeft, bottomRight, LatLngBounds.from(north, east + 360.0, south, west))
                        : new VisibleRegion(topLeft, topRight, bottomLeft, bottomRight, LatLngBounds.from(north, east, south, west))).latLngBounds;
                // Replies with the southwest corner (south, west) and the northeast corner (north,
                // east) as Coordinates.
                methodResult.success(new BoundsResult(new Coordinates(bounds.getLatSouth(), bounds.getLonWest()), new Coordinates(bounds.getLatNorth(), bounds.getLonEast())));
                return Unit.INSTANCE;
            }
            case 10: {
                MethodResult methodResult = (MethodResult) result;
                MapController mapController = this.holder.mapController;
                org.maplibre.android.maps.Style style = mapController.style;
                if (style != null && style.fullyLoaded) {
                    // Same pattern as the layer listing, but returns source ids; any state other
                    // than a non-null, fully loaded style gets STYLE_NOT_READY.
                    List sources = mapController.style.getSources();
                    List list = new ArrayList();
                    Iterator iterator = sources.iterator();
                    while (iterator.hasNext()) {
                        Source source = (Source) iterator.next();
                        list.add(source.getId());
                    }
                    methodResult.success(list);
                    return Unit.INSTANCE;
                }
                methodResult.error("STYLE_NOT_READY", "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?", null);
                return Unit.INSTANCE;
            }
            case 11: {
                MethodResult methodResult = (MethodResult) result;
                MapController mapController = this.holder.mapController;
                // paused is cleared first. The renderer is resumed only when the controller is not
                // disposed, has a view, the renderer is stopped, and the lifecycle is at least
                // RESUMED.
                mapController.paused = false;
                if (!mapController.disposed && mapController.mapView != null && !mapController.rendererRunning) {
                    LifecycleRegistry lifecycle = mapController.lifecycle;
                    if (lifecycle != null) {
                        if (lifecycle.getCurrentState().compareTo(LifecycleState.RESUMED) >= 0) {
                            MapRenderer renderer = mapController.mapView.mapRenderer;
                            if (renderer != null) renderer.onResume();
                            mapController.rendererRunning = true;
                            ListenerHolder locationComponentListener = mapController.locationComponent;
                            // The location component is restarted only when it exists and
                            // locationComponentEnabled is set; my-location handling is then
                            // refreshed if enabled.
                            if (locationComponentListener != null && mapController.locationComponentEnabled) {
                                locationComponentListener.started = true;
                                locationComponentListener.start();
                            }
                            if (mapController.myLocationEnabled) {
                                mapController.updateMyLocationEnabled();
                            }
                        }
                    }
                }
                methodResult.success(null);
                return Unit.INSTANCE;
            }
            case 12: {
                MethodResult methodResult = (MethodResult) result;
                MapController mapController = this.holder.mapController;
                // Replies with the current value held in HttpClientManager.config.
                methodResult.success(HttpClientManager.config.value);
                return Unit.INSTANCE;
            }
            case 13: {
                MethodResult methodResult = (MethodResult) result;
                MapController mapController = this.holder.mapController;
                Log.e("MapLibreMapController", "location component: getLastLocation");
                // Fast path: with my-location enabled, updates active and an activated component,
                // the cached lastLocation is returned. Otherwise, if enabled and activated but
                // updates are inactive, the location engine is asked asynchronously. Anything else
                // gets LOCATION_DISABLED.
                if (!mapController.myLocationEnabled || !mapController.locationUpdatesActive || mapController.locationComponent == null || !mapController.locationComponent.activated) {
                    if (!mapController.myLocationEnabled || mapController.locationComponent == null || !mapController.locationComponent.activated) {
                        methodResult.error("LOCATION_DISABLED", "Location is disabled or location component is unavailable", null);
                        return Unit.INSTANCE;
                    }
                    mapController.locationComponent.checkActivated();
                    if (mapController.locationComponent.locationEngine != null) {
                        // The engine is reached through the map's own location component, and
                        // MethodResultCallback with kind 2 answers methodResult when the location
                        // arrives.
                        ListenerHolder locationComponentListener = mapController.mapLibreMap.locationComponent;
                        locationComponentListener.checkActivated();
                        LocationEngineHolder provider = locationComponentListener.locationEngine;
                        MethodResultCallback callback = new MethodResultCallback(methodResult, 2);
                        ((LocationEngineImpl) provider.engine).getLastLocation(callback);
                        return Unit.INSTANCE;
                    }
                    methodResult.error("LOCATION_DISABLED", "Location is disabled or location component is unavailable", null);
                    return Unit.INSTANCE;
                }
                mapController.locationComponent.checkActivated();
                // The cached location is sent back as latitude and longitude; when none is cached,
                // the reply is LOCATION_UNAVAILABLE.
                Location lastLocation = mapController.locationComponent.lastLocation;
                if (lastLocation != null) {
                    methodResult.success(new Coordinates(lastLocation.getLatitude(), lastLocation.getLongitude()));
                } else {
                    methodResult.error("LOCATION_UNAVAILABLE", "Last location is not available", null);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                MethodResult methodResult = (MethodResult) result;
                MapController mapController = this.holder.mapController;
                // If the map already exists, the reply is immediate. Otherwise the result is
                // stored on the controller; only one is held, so a second call before the map
                // exists replaces the first.
                if (mapController.mapLibreMap != null) {
                    methodResult.success(null);
                }
                else {
                    mapController.mapReadyResult = methodResult;
                }
                return Unit.INSTANCE;
            }
            case 15: {
                MethodResult methodResult = (MethodResult) result;
                MapController mapController = this.holder.mapController;
                // Reads the camera position from the map's transform and converts it with
                // Converters.convert for the reply.
                methodResult.success(Converters.convert(mapController.mapLibreMap.transform.getCameraPosition()));
                return Unit.INSTANCE;
            }
            // Reached by kind 16, from the boolean constructor, and by any other kind without its
            // own case.
            default: {
                MethodResult methodResult = (MethodResult) result;
                MapController mapController = this.holder.mapController;
                methodResult.success(null);
                return Unit.INSTANCE;
            }
        }
    }
}

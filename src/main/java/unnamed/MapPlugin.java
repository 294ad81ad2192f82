package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Map;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;

/**
 * The plug-in's start: it makes the map controller and the host API over it, and when the map
 * view hands back its map, loads the style and runs the calls that waited for the map.
 */
public final class MapPlugin implements org.maplibre.android.maps.OnMapReadyCallback {
    public final MapController controller;
    public final MapHostApi api;

    /**
     * The creation parameters: "style" (style JSON or URI), "target" ([latitude, longitude]),
     * "zoom" and "myLocationEnabled"; provider changes, if given, receive location provider
     * changes (1 enabled, 0 disabled).
     */
    public MapPlugin(Context context, Map creationParams, ResultSink providerChanges) {
        List target = (List) creationParams.get("target");
        Number zoom = (Number) creationParams.get("zoom");
        CameraPosition camera = new CameraPosition(new LatLng(((Number) target.get(0)).doubleValue(), ((Number) target.get(1)).doubleValue()),
                zoom == null ? 0.0 : zoom.doubleValue(), 0.0, 0.0);
        this.controller = new MapController(context, camera, (String) creationParams.get("style"),
                Boolean.TRUE.equals(creationParams.get("myLocationEnabled")), providerChanges);
        this.api = new MapHostApi(controller);
        controller.mapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(org.maplibre.android.maps.MapLibreMap map) {
        controller.onMapReady(map);
        api.callback.success(null);
    }
}

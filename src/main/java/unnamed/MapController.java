package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngQuad;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.RasterLayer;
import org.maplibre.android.style.sources.GeoJsonOptions;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.ImageSource;
import org.maplibre.android.style.sources.Source;
import org.maplibre.android.style.sources.VectorSource;

/**
 * One map of the plug-in: its view, the map the view hands back, the style loaded into it, and the
 * state that the map calls keep between them.
 */
public final class MapController {
    public static final String STYLE_NOT_READY_MESSAGE = "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?";

    public final Context context;
    public final org.maplibre.android.maps.MapView mapView;
    public final String styleString;
    public final LifecycleRegistry lifecycle = new LifecycleRegistry(LifecycleState.RESUMED);
    public org.maplibre.android.maps.MapLibreMap mapLibreMap;
    public org.maplibre.android.maps.Style style;
    public ListenerHolder locationComponent;
    public StyleImageLoader styleImageLoader;
    public MethodResult mapReadyResult;
    public boolean paused;
    public boolean disposed;
    public boolean rendererRunning;
    public boolean myLocationEnabled;
    public boolean locationComponentEnabled;
    public boolean locationUpdatesActive;
    public final Set interactiveLayerIds = new LinkedHashSet();
    public final Map layerFilters = new HashMap();
    /** The GeoJSON last set on each source: its text, or the features that edits keep changing. */
    public final Map geoJsonBySource = new HashMap();
    public final Set trackedSources = new LinkedHashSet();
    public final Map imageQuads = new HashMap();

    /**
     * The style is JSON text when it starts with "{", a URI otherwise. Location provider changes
     * go to providerChanges (1 enabled, 0 disabled), when one is given.
     */
    public MapController(Context context, CameraPosition camera, String styleString, boolean myLocationEnabled, ResultSink providerChanges) {
        this.context = context;
        this.mapView = new org.maplibre.android.maps.MapView(context, camera);
        this.styleString = styleString;
        this.myLocationEnabled = myLocationEnabled;
        if (providerChanges != null) {
            context.registerReceiver(new LocationProviderReceiver(providerChanges), new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        }
    }

    /**
     * Takes the map, loads the style into it (none without a style string) and answers the call
     * that waited for the map.
     */
    public void onMapReady(org.maplibre.android.maps.MapLibreMap map) {
        mapLibreMap = map;
        locationComponent = map.locationComponent;
        styleImageLoader = new StyleImageLoader(this, map);
        rendererRunning = true;
        if (styleString != null) {
            boolean json = styleString.trim().startsWith("{");
            map.setStyle(new org.maplibre.android.maps.Style(json ? null : styleString, json ? styleString : null));
        }
        style = map.getStyle();
        if (myLocationEnabled) {
            updateMyLocationEnabled();
        }
        if (mapReadyResult != null) {
            mapReadyResult.success(null);
            mapReadyResult = null;
        }
    }

    /** Starts the location component with the device's location, or stops it. */
    public void updateMyLocationEnabled() {
        if (myLocationEnabled) {
            if (!locationComponent.activated) {
                locationComponent.activate(new LocationEngineHolder(new LocationEngineImpl(context)));
            }
            locationComponentEnabled = true;
            locationComponent.started = true;
            locationComponent.start();
            locationUpdatesActive = true;
        } else if (locationComponent != null) {
            locationComponent.stop();
            locationComponent.started = false;
            locationComponentEnabled = false;
            locationUpdatesActive = false;
        }
    }

    /** The location updates stop with the renderer; a resume asks for them again. */
    public void onRendererPaused() {
        locationUpdatesActive = false;
    }

    private boolean styleReady() {
        return style != null && style.fullyLoaded;
    }

    /** Replies STYLE_NOT_READY and answers true while the style isn't fully loaded. */
    private boolean reportStyleNotReady(MethodResult result) {
        if (styleReady()) {
            return false;
        }
        result.error("STYLE_NOT_READY", STYLE_NOT_READY_MESSAGE, null);
        return true;
    }

    /**
     * Replies an error and answers true for a layer id already in the style or a source id that
     * isn't there; answers false otherwise, also while there is no style to check.
     */
    public boolean rejectInvalidLayer(String layerId, String type, String sourceId, String sourceLayer, MethodResult result) {
        if (!styleReady()) {
            return false;
        }
        if (style.getLayer(layerId) != null) {
            result.error("LAYER_ALREADY_EXISTS", "Cannot add " + type + " layer '" + layerId + "': a layer with this id is already in the style.", null);
            return true;
        }
        if (sourceId != null && style.getSource(sourceId) == null) {
            result.error("SOURCE_NOT_FOUND", "Cannot add " + type + " layer '" + layerId + "': source '" + sourceId + "' is not in the style.", null);
            return true;
        }
        return false;
    }

    /** Replies an error and answers true for a filter that isn't a JSON expression (an array). */
    public boolean rejectInvalidFilter(MethodResult result, String filter) {
        if (filter == null) {
            return false;
        }
        try {
            if (JsonParser.parseString(filter).isJsonArray()) {
                return false;
            }
        } catch (InvalidJsonException e) {
            // Reported below like any other filter that isn't an expression.
        }
        result.error("INVALID_FILTER", "The filter " + filter + " is not a valid expression.", null);
        return true;
    }

    /**
     * The properties of a layer of the type, or null after an error for a name that the type
     * can't take: "visibility", or a name in the type's own prefix (symbol layers: icon-, text-
     * and symbol-).
     */
    public LayerProperty[] buildLayerProperties(String layerId, String type, Map properties, MethodResult result) {
        if (properties == null) {
            return new LayerProperty[0];
        }
        String[] prefixes = type.equals("symbol") ? new String[] {"icon-", "text-", "symbol-"} : new String[] {type + "-"};
        LayerProperty[] built = new LayerProperty[properties.size()];
        int i = 0;
        for (Object entry : properties.entrySet()) {
            String name = (String) ((Map.Entry) entry).getKey();
            boolean valid = name.equals("visibility");
            for (String prefix : prefixes) {
                valid |= name.startsWith(prefix) && !(type.equals("fill") && name.startsWith("fill-extrusion-"));
            }
            if (!valid) {
                result.error("INVALID_PROPERTY", "Property '" + name + "' is not valid for " + type + " layer '" + layerId + "'.", null);
                return null;
            }
            built[i++] = new LayerProperty(name, ((Map.Entry) entry).getValue());
        }
        return built;
    }

    /** The filter expression of its JSON, null for none. */
    public static FilterExpression parseFilter(String filterJson) {
        JsonElement parsed = parseFilterJson(filterJson);
        return parsed == null ? null : new FilterExpression(parsed);
    }

    public static JsonElement parseFilterJson(String filterJson) {
        return filterJson == null ? null : JsonParser.parseString(filterJson);
    }

    /** Keeps the interactive layer ids to the layers that are still in the style. */
    public void notifyLayersChanged() {
        if (styleReady()) {
            interactiveLayerIds.removeIf(id -> style.getLayer((String) id) == null);
        }
    }

    /** Adds a raster layer over a source, below another layer when one is named; false without a style. */
    public boolean addRasterLayer(String layerId, String sourceId, Float minZoom, Float maxZoom, String belowLayerId, LayerProperty[] properties) {
        if (!styleReady()) {
            return false;
        }
        RasterLayer layer = new RasterLayer(layerId, sourceId);
        layer.setProperties(properties);
        if (minZoom != null) {
            layer.setMinZoom(minZoom);
        }
        if (maxZoom != null) {
            layer.setMaxZoom(maxZoom);
        }
        if (belowLayerId != null) {
            style.addLayerBelow(layer, belowLayerId);
        } else {
            style.addLayer(layer);
        }
        notifyLayersChanged();
        return true;
    }

    public static void layerNotFound(MethodResult result, String layerId) {
        result.error("LAYER_NOT_FOUND", "Layer '" + layerId + "' is not in the style.", null);
    }

    /** The GeoJSON source of an id, or null after an error naming the operation. */
    public GeoJsonSource getGeoJsonSource(String sourceId, String operation, MethodResult result) {
        if (reportStyleNotReady(result)) {
            return null;
        }
        Source source = style.getSource(sourceId);
        if (!(source instanceof GeoJsonSource)) {
            result.error("SOURCE_NOT_FOUND", operation + ": GeoJSON source '" + sourceId + "' is not in the style.", null);
            return null;
        }
        return (GeoJsonSource) source;
    }

    /**
     * The GeoJSON last set on a source, as features kept in its place, so that the edits made on
     * them stay for the next one; null when there is none or it isn't a collection.
     */
    public FeatureCollection getFeatureCollection(String sourceId) {
        Object kept = geoJsonBySource.get(sourceId);
        if (kept instanceof String) {
            kept = FeatureCollection.parse((String) kept);
            if (kept != null) {
                geoJsonBySource.put(sourceId, kept);
            }
        }
        return (FeatureCollection) kept;
    }

    /**
     * Adds a source from its style JSON (geojson, vector or image), and keeps its id among the
     * tracked sources.
     */
    public void runSourceCall(String sourceId, String sourceJson, MethodResult result) {
        if (reportStyleNotReady(result)) {
            return;
        }
        JsonObject spec;
        try {
            spec = JsonParser.parseString(sourceJson).getAsJsonObject();
        } catch (InvalidJsonException | IllegalStateException e) {
            result.error("INVALID_ARGUMENT", "The source '" + sourceId + "' is not a JSON object.", null);
            return;
        }
        if (style.getSource(sourceId) != null) {
            result.error("SOURCE_ALREADY_EXISTS", "A source '" + sourceId + "' is already in the style.", null);
            return;
        }
        String type = spec.has("type") ? spec.get("type").getAsString() : "";
        Source source;
        if (type.equals("geojson")) {
            JsonElement data = spec.get("data");
            boolean url = data != null && data.isJsonPrimitive() && data.getAsJsonPrimitive().isString();
            String text = data == null || url ? null : data.toString();
            GeoJsonSource geoJson = new GeoJsonSource(sourceId, text, new GeoJsonOptions());
            if (url) {
                geoJson.nativeSetUrl(data.getAsString());
            } else if (text != null) {
                geoJsonBySource.put(sourceId, text);
            }
            source = geoJson;
        } else if (type.equals("vector")) {
            source = new VectorSource(sourceId, spec.has("url") ? spec.get("url").getAsString() : null);
        } else if (type.equals("image")) {
            JsonArray corners = spec.getAsJsonArray("coordinates");
            LatLng[] points = new LatLng[4];
            for (int i = 0; i < 4; i++) {
                JsonArray point = corners.get(i).getAsJsonArray();
                points[i] = new LatLng(point.get(1).getAsDouble(), point.get(0).getAsDouble());
            }
            source = new ImageSource(sourceId, new LatLngQuad(points[0], points[1], points[2], points[3]));
        } else {
            result.error("INVALID_ARGUMENT", "The source type '" + type + "' of '" + sourceId + "' is not supported.", null);
            return;
        }
        style.addSource(source);
        trackedSources.add(sourceId);
        result.success(null);
    }

    /** The GeoJSON or vector source that feature state goes to, or null after an error. */
    public Source findFeatureSource(String sourceId, String sourceLayer, MethodResult result) {
        if (reportStyleNotReady(result)) {
            return null;
        }
        Source source = style.getSource(sourceId);
        if (!(source instanceof GeoJsonSource) && !(source instanceof VectorSource)) {
            result.error("SOURCE_NOT_FOUND", "Feature state needs a GeoJSON or vector source; '" + sourceId + "' is neither.", null);
            return null;
        }
        return source;
    }

    /** Replies an error and answers true unless there are four corners, each a valid LatLng. */
    public static boolean reportInvalidQuad(MethodResult result, List corners) {
        boolean valid = corners.size() == 4;
        for (Object corner : corners) {
            LatLng point = (LatLng) corner;
            valid &= Math.abs(point.latitude) <= 90.0 && Math.abs(point.longitude) <= 180.0;
        }
        if (!valid) {
            Log.w("MapLibreMapController", "image source quad rejected: " + corners);
            result.error("INVALID_ARGUMENT", "The image source corners must be four [latitude, longitude] pairs within range.", null);
        }
        return !valid;
    }
}

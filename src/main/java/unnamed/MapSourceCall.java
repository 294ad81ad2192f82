/*
 * Runs one of nine map operations chosen by action: cases 0 to 7, and default for every other
 * value. Every case casts its argument to MethodResult and reads the style and caches from the
 * MapController held by the host. GeoJSON-setting cases record the text in
 * controller.geoJsonBySource once the source has accepted it, and the URL case removes that entry.
 * Several cases first require a non-null, fully loaded style and otherwise reply STYLE_NOT_READY.
 * invoke returns Unit in every case.
 */
package unnamed;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.Unit;

import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.sources.GeoJsonOptions;
import org.maplibre.android.style.sources.GeoJsonSource;

/**
 * Facade for MapLibre GeoJSON source, layer, and style operations.
 */
public final class MapSourceCall implements Function1Callback {
    /**
     * Runs the source, layer or style operation selected by {@code action} and reports the outcome
     * through the given result.
     */
    @Override
    public final Object invoke(Object obj_) {
        // Passing anything other than a MethodResult makes the cast in each case throw
        // ClassCastException.
        int t = this.action;
        String source = this.sourceId;
        String json = this.data;
        MapHostApi this_ = this.host;
        
        switch (t) {
            case 0: {
                MethodResult result = (MethodResult) obj_;
                MapController controller = this_.mapController;
                // getGeoJsonSource is given the result and the call name; when it returns null,
                // this case ends without a reply of its own.
                GeoJsonSource source_ = controller.getGeoJsonSource(source, "setGeoJsonFeature", result);
                if (source_ == null) {
                    break;
                }
                JsonElement jsonElement = null;
                try {
                    // The empty catch turns unparsable text into null, which is then answered with
                    // INVALID_GEOJSON, just like JSON that is not an object.
                    jsonElement = JsonParser.parseString(json);
                } catch (InvalidJsonException e) {
                }
                boolean isValidFeature = jsonElement != null && jsonElement.isJsonObject();
                if (isValidFeature) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    JsonElement typeElement = jsonObject.get("type");
                    // The type must be a JSON string equal to "Feature"; for example
                    // {"type":"FeatureCollection"} or {"type":1} is rejected.
                    boolean isTypePresent = typeElement != null && typeElement.isJsonPrimitive() && typeElement.getAsJsonPrimitive().isString();
                    if (isTypePresent && "Feature".equals(typeElement.getAsString())) {
                        try {
                            // If the controller keeps no collection for this source, nothing
                            // changes.
                            FeatureCollection fc = controller.getFeatureCollection(source);
                            if (fc != null) {
                                String id = FeatureCollection.featureId(jsonElement);
                                Integer index = null;
                                if (id != null) {
                                    // Example: with features [A, B] and indexById {"b"→1}, a
                                    // feature with id "b" replaces slot 1, and the whole
                                    // collection is serialised again into the source.
                                    index = (Integer) fc.indexById.get(id);
                                }
                                if (index != null) {
                                    // set returns the element it replaced, which is kept for the
                                    // rollback below.
                                    Object old = fc.features.set(index, jsonElement.toString());
                                    try {
                                        source_.setGeoJson(fc.toJson());
                                    } catch (RuntimeException e) {
                                        // A rejected update leaves the kept feature as it was.
                                        fc.features.set(index, old);
                                        // The rethrown exception reaches the outer catch and is
                                        // reported as SOURCE_UPDATE_FAILED.
                                        throw e;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e("MapLibreMapController", "setGeoJsonFeature: error updating feature in source '" + source + "'", e);
                            result.error("SOURCE_UPDATE_FAILED", "setGeoJsonFeature: error updating feature in source '" + source + "': " + e.getMessage(), null);
                            break;
                        }
                        // Success is sent even for a skipped id, so it does not prove the feature
                        // changed.
                        result.success(null);
                    } else {
                        result.error("INVALID_GEOJSON", StringFormatter.concat("The feature for source '", source, "' is not a GeoJSON Feature."), null);
                    }
                } else {
                    result.error("INVALID_GEOJSON", StringFormatter.concat("The feature for source '", source, "' is not a GeoJSON Feature."), null);
                }
                break;
            }
            case 1: {
                MethodResult result = (MethodResult) obj_;
                MapController controller = this_.mapController;
                controller.runSourceCall(source, json, result);
                break;
            }
            case 2: {
                MethodResult result = (MethodResult) obj_;
                MapController controller = this_.mapController;
                boolean success = false;
                org.maplibre.android.maps.Style style = controller.style;
                if (style != null) {
                    try {
                        // A source that exists but is not a GeoJsonSource fails this cast; the
                        // catch logs it and the reply is false.
                        GeoJsonSource source_ = (GeoJsonSource) style.getSource(source);
                        if (source_ != null) {
                            source_.setGeoJson(json);
                            // The cache is written only after setGeoJson returns, so a rejected
                            // update leaves the cached text unchanged.
                            controller.geoJsonBySource.put(source, json);
                            success = true;
                        }
                    } catch (Exception e) {
                        Log.e("MapLibreMapController", "editGeoJsonSource: error updating source '" + source + "'", e);
                    }
                }
                // A missing style, a missing source and a thrown exception all reply false here,
                // never with an error.
                result.success(success);
                break;
            }
            case 3: {
                MethodResult result = (MethodResult) obj_;
                MapController controller = this_.mapController;
                boolean success = false;
                org.maplibre.android.maps.Style style = controller.style;
                if (style != null) {
                    try {
                        GeoJsonSource source_ = (GeoJsonSource) style.getSource(source);
                        if (source_ != null) {
                            // The source's thread check runs before the native URL call.
                            source_.checkThread();
                            source_.nativeSetUrl(json);
                            // The entry is removed because the source now loads from the URL, not
                            // from cached text.
                            controller.geoJsonBySource.remove(source);
                            success = true;
                        }
                    } catch (Exception e) {
                        Log.e("MapLibreMapController", "editGeoJsonUrl: error updating source '" + source + "'", e);
                    }
                }
                result.success(success);
                break;
            }
            case 4: {
                MethodResult result = (MethodResult) obj_;
                MapController controller = this_.mapController;
                org.maplibre.android.maps.Style style = controller.style;
                boolean styleReady = false;
                // The style must be both present and fully loaded, the same test used in cases 6
                // and 7.
                if (style != null && style.fullyLoaded) {
                    styleReady = true;
                }
                if (styleReady) {
                    Layer layer = style.getLayer(source);
                    // The checks run in order: a missing layer, then a missing target layer, then
                    // the same id. For example, moveLayer("roads", "roads") replies success
                    // without changing anything.
                    if (layer == null) {
                        MapController.layerNotFound(result, source);
                    } else if (json != null && controller.style.getLayer(json) == null) {
                        MapController.layerNotFound(result, json);
                    } else if (source.equals(json)) {
                        result.success(null);
                    } else {
                        // The layer is removed first, then added back, below json or on top when
                        // json is null.
                        controller.style.removeLayer(layer);
                        org.maplibre.android.maps.Style style2 = controller.style;
                        if (json != null) {
                            style2.addLayerBelow(layer, json);
                        } else {
                            style2.addLayer(layer);
                        }
                        result.success(null);
                    }
                } else {
                    result.error("STYLE_NOT_READY", "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?", null);
                }
                break;
            }
            case 5: {
                MethodResult result = (MethodResult) obj_;
                MapController controller = this_.mapController;
                GeoJsonSource source_ = controller.getGeoJsonSource(source, "setGeoJsonSource", result);
                if (source_ != null) {
                    try {
                        source_.setGeoJson(json);
                        controller.geoJsonBySource.put(source, json);
                    } catch (Exception e) {
                        Log.e("MapLibreMapController", "setGeoJsonSource: error updating source '" + source + "'", e);
                        result.error("SOURCE_UPDATE_FAILED", "setGeoJsonSource: error updating source '" + source + "': " + e.getMessage(), null);
                        break;
                    }
                    result.success(null);
                    break;
                }
                break;
            }
            case 6: {
                MethodResult result = (MethodResult) obj_;
                MapController controller = this_.mapController;
                org.maplibre.android.maps.Style style = controller.style;
                boolean styleReady = false;
                if (style != null && style.fullyLoaded) {
                    styleReady = true;
                }
                if (styleReady) {
                    try {
                        GeoJsonOptions options = new GeoJsonOptions();
                        options.put("synchronousUpdate", Boolean.FALSE);
                        GeoJsonSource source_ = new GeoJsonSource(source, json, options);
                        controller.style.addSource(source_);
                        // Both cache updates happen only after addSource succeeds; if it throws,
                        // neither map changes.
                        controller.geoJsonBySource.put(source, json);
                        controller.trackedSources.remove(source);
                    } catch (Exception e) {
                        Log.e("MapLibreMapController", "addGeoJsonSource: error adding source '" + source + "'", e);
                        result.error("SOURCE_ADD_FAILED", "addGeoJsonSource: error adding source '" + source + "': " + e.getMessage(), null);
                        break;
                    }
                    result.success(null);
                } else {
                    result.error("STYLE_NOT_READY", "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?", null);
                }
                break;
            }
            case 7: {
                MethodResult result = (MethodResult) obj_;
                MapController controller = this_.mapController;
                org.maplibre.android.maps.Style style = controller.style;
                boolean styleReady = false;
                if (style != null && style.fullyLoaded) {
                    styleReady = true;
                }
                if (styleReady) {
                    JsonElement value;
                    try {
                        value = JsonParser.parseString(json);
                    } catch (InvalidJsonException e) {
                        result.error("INVALID_ARGUMENT", StringFormatter.concat("The value of global state property '", source, "' is not valid JSON."), null);
                        // The early return gives the same Unit result as the break used by the
                        // other paths.
                        return Unit.INSTANCE;
                    }
                    // Here source holds the global-state property name, not a source id.
                    controller.style.setGlobalStateProperty(source, value);
                    result.success(null);
                } else {
                    result.error("STYLE_NOT_READY", "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?", null);
                }
                break;
            }
            default: {
                MethodResult result = (MethodResult) obj_;
                MapController controller = this_.mapController;
                // Action 8, and any other value not listed, ends up here.
                controller.runSourceCall(source, json, new ResultHandler(result, 2));
                break;
            }
        }
        return Unit.INSTANCE;
    }
    
    public final int action;
    public final MapHostApi host;
    public final String sourceId;
    /**
     * Its meaning depends on action: feature JSON, source JSON, GeoJSON text, a URL, a below-layer
     * id, or a global-state value.
     */
    public final String data;
    
    /**
     * v is the host whose MapController every case uses.
     */
    public MapSourceCall(MapHostApi v, String sourceId, String data, int action) {
        this.action = action;
        this.host = v;
        this.sourceId = sourceId;
        this.data = data;
    }
}

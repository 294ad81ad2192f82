/*
 * Finishes a map style call once a MethodResult arrives. The handler is built with the owning
 * MapHostApi, an id and three opaque values, and invoke reads those values according to opcode.
 * Opcode 0 updates an image source's coordinates and bitmap, 1 adds a raster layer, 2 removes
 * feature state, and any other opcode sets feature state from a map. Outcomes are reported through
 * the result as success(null) or as an error code with a message, and every branch returns
 * Unit.INSTANCE.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.Map;

import kotlin.Unit;

import org.maplibre.android.geometry.LatLngQuad;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.ImageSource;
import org.maplibre.android.style.sources.Source;
import org.maplibre.android.style.sources.VectorSource;

/**
 * Completes an image source update, a raster layer addition or a feature state change;
 * the opcode picks which.
 */
public final class StyleCallHandler implements Function1Callback {
    public final int opcode;
    public final MapHostApi owner;
    /**
     * Holds the source id for opcode 0, opcode 2 and the default branch; for opcode 1 it holds the
     * layer id, and the source id comes in payload.
     */
    public final String sourceId;
    /**
     * Holds the argument for each opcode: image bytes for 0, the source id for 1, and the feature
     * id for 2 and the default branch.
     */
    public final Serializable payload;
    /**
     * By opcode, arg1 and arg2 hold: byte length and quad coordinates for 0; min and max zoom for
     * 1; state key and source layer for 2; state map and source layer for the default branch.
     */
    public final Object arg1;
    public final Object arg2;

    public StyleCallHandler(MapHostApi owner, String sourceId,
                             Serializable payload, Object arg1, Object arg2, int opcode) {
        this.opcode = opcode;
        this.owner = owner;
        this.sourceId = sourceId;
        this.payload = payload;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public Object invoke(Object object) {
        switch (opcode) {
            case 0: {
                MethodResult result = (MethodResult) object;
                byte[] bytes = (byte[]) payload;
                Long length = (Long) arg1;
                QuadCoordinates coordinates = (QuadCoordinates) arg2;
                MapController mapController = owner.mapController;
                org.maplibre.android.maps.Style style = mapController.style;
                // Nothing is read from the style until it is fully loaded; before that,
                // STYLE_NOT_READY is returned.
                if (style != null && style.fullyLoaded) {
                    Source source = style.getSource(sourceId);
                    // A missing source and a source of another type both produce SOURCE_NOT_FOUND.
                    if (!(source instanceof ImageSource)) {
                        result.error("SOURCE_NOT_FOUND",
                                StringFormatter.concat3("Image source ", sourceId, " not found."), null);
                    } else {
                        ImageSource imageSource = (ImageSource) source;
                        // The quad is validated only when coordinates are given; a true return
                        // from reportInvalidQuad ends the update without touching the source.
                        if (coordinates == null
                                || !MapController.reportInvalidQuad(result, QuadConversions.corners(coordinates))) {
                            Bitmap bitmap;
                            if (bytes != null) {
                                // length is the number of bytes to decode, narrowed to int by
                                // Numbers.toInt. The image is decoded before any coordinates are
                                // applied, so bytes that cannot be decoded leave the source
                                // unchanged.
                                bitmap = BitmapFactory.decodeByteArray(bytes, 0, Numbers.toInt(length.longValue()));
                                if (bitmap == null) {
                                    result.error("INVALID_IMAGE", "Failed to decode image bytes.", null);
                                    return Unit.INSTANCE;
                                }
                            } else {
                                bitmap = null;
                            }
                            // Either part may be absent: null coordinates keep the current quad
                            // and null bytes keep the current image, and with both null the call
                            // still succeeds. The applied quad is also stored in imageQuads under
                            // the source id.
                            if (coordinates != null) {
                                LatLngQuad quad = QuadConversions.toLatLngQuad(coordinates);
                                // checkThread runs before every native call on a source.
                                imageSource.checkThread();
                                imageSource.nativeSetCoordinates(quad);
                                mapController.imageQuads.put(sourceId, quad);
                            }
                            if (bitmap != null) {
                                imageSource.checkThread();
                                imageSource.nativeSetImage(bitmap);
                            }
                            result.success(null);
                        }
                    }
                } else {
                    result.error("STYLE_NOT_READY",
                            "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?", null);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                MethodResult result = (MethodResult) object;
                String sourceId = (String) payload;
                Double minZoom = (Double) arg1;
                Double maxZoom = (Double) arg2;
                MapController mapController = owner.mapController;
                String layerId = this.sourceId;
                // A true return means the layer request was rejected, and the call ends here
                // without a further call on result.
                if (mapController.rejectInvalidLayer(layerId, "raster", sourceId, null, result))
                    return Unit.INSTANCE;
                // The zoom bounds are narrowed from Double to Float, and null is passed on as
                // null.
                boolean success = mapController.addRasterLayer(layerId, sourceId,
                        minZoom != null ? Float.valueOf(minZoom.floatValue()) : null,
                        maxZoom != null ? Float.valueOf(maxZoom.floatValue()) : null,
                        null, new LayerProperty[0]);
                if (success) {
                    result.success(null);
                } else {
                    // A false return from addRasterLayer is reported as the style not being ready.
                    result.error("STYLE_NOT_READY",
                            "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?", null);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                MethodResult result = (MethodResult) object;
                String featureId = (String) payload;
                String stateKey = (String) arg1;
                String sourceLayer = (String) arg2;
                MapController mapController = owner.mapController;
                // A state key names one entry of one feature, so a key without a feature id is
                // refused.
                if (featureId == null && stateKey != null) {
                    result.error("INVALID_ARGUMENT",
                            "removeFeatureState with a 'stateKey' also requires the 'featureId' that owns the key.",
                            null);
                } else {
                    // findFeatureSource receives the result and returns null when no usable source
                    // is found; in that case nothing more happens here.
                    Source source = mapController.findFeatureSource(sourceId, sourceLayer, result);
                    if (source != null) {
                        boolean removed;
                        // Vector sources are addressed with sourceLayer, while any other source is
                        // cast to GeoJsonSource and given a null layer; whichever of feature id
                        // and key is absent is passed as null.
                        if (source instanceof VectorSource) {
                            VectorSource vectorSource = (VectorSource) source;
                            if (featureId == null) {
                                vectorSource.checkThread();
                                removed = vectorSource.nativeRemoveFeatureState(sourceLayer, null, null);
                            } else if (stateKey == null) {
                                vectorSource.checkThread();
                                removed = vectorSource.nativeRemoveFeatureState(sourceLayer, featureId, null);
                            } else {
                                vectorSource.checkThread();
                                removed = vectorSource.nativeRemoveFeatureState(sourceLayer, featureId, stateKey);
                            }
                        } else {
                            GeoJsonSource geoJsonSource = (GeoJsonSource) source;
                            if (featureId == null) {
                                geoJsonSource.checkThread();
                                removed = geoJsonSource.nativeRemoveFeatureState(null, null, null);
                            } else if (stateKey == null) {
                                geoJsonSource.checkThread();
                                removed = geoJsonSource.nativeRemoveFeatureState(null, featureId, null);
                            } else {
                                geoJsonSource.checkThread();
                                removed = geoJsonSource.nativeRemoveFeatureState(null, featureId, stateKey);
                            }
                        }
                        // A false return from the native call becomes FEATURE_STATE_NOT_APPLIED.
                        if (removed) {
                            result.success(null);
                        } else {
                            result.error("FEATURE_STATE_NOT_APPLIED",
                                    StringFormatter.concat3("removeFeatureState on source '", sourceId,
                                    "' was rejected by the SDK. This usually means the source is no longer attached to the map."),
                                    null);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                MethodResult result = (MethodResult) object;
                String featureId = (String) payload;
                Map state = (Map) arg1;
                String sourceLayer = (String) arg2;
                Source source = owner.mapController.findFeatureSource(sourceId, sourceLayer, result);
                if (source != null) {
                    JsonObject stateJson;
                    try {
                        // The state map is turned into a JSON tree; if conversion fails,
                        // INVALID_ARGUMENT is reported and nothing is sent to the source.
                        JsonTreeBuilder builder = new JsonTreeBuilder();
                        builder.serializeNulls = true;
                        stateJson = builder.create().toJsonTree(state).getAsJsonObject();
                    } catch (IllegalArgumentException | JsonWriteException e) {
                        result.error("INVALID_ARGUMENT",
                                StringFormatter.concat5("The state for feature '", featureId, "' on source '", sourceId,
                                "' is not valid JSON: it holds a non-finite number, or a value of a type JSON cannot carry."),
                                null);
                        return Unit.INSTANCE;
                    }
                    boolean applied;
                    // Sources are handled as in removal: vector sources take sourceLayer, and all
                    // others are cast to GeoJsonSource with a null layer.
                    if (source instanceof VectorSource) {
                        VectorSource vectorSource = (VectorSource) source;
                        vectorSource.checkThread();
                        applied = vectorSource.nativeSetFeatureState(sourceLayer, featureId, stateJson);
                    } else {
                        GeoJsonSource geoJsonSource = (GeoJsonSource) source;
                        geoJsonSource.checkThread();
                        applied = geoJsonSource.nativeSetFeatureState(null, featureId, stateJson);
                    }
                    if (applied) {
                        result.success(null);
                    } else {
                        result.error("FEATURE_STATE_NOT_APPLIED",
                                StringFormatter.concat5("setFeatureState for feature '", featureId, "' on source '", sourceId,
                                "' was rejected by the SDK. This usually means the source is no longer attached to the map."),
                                null);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}

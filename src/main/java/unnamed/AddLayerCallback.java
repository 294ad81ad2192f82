/*
 * Adds one of two map layers as a callback that receives a method-result object, then reports
 * success or an error through it. The constructor used fixes caseIndex and the kind of payload.
 * The layout-map constructor sets 0 and adds a background layer built from layout properties. The
 * image-path constructor sets 1 and hands a raster layer to the controller. Both paths turn the
 * optional Double zoom bounds into Float and read the map controller from the host API when invoke
 * runs, not at construction.
 */
package unnamed;

import android.util.Log;

import java.util.Map;

import kotlin.Unit;

import org.maplibre.android.style.layers.BackgroundLayer;
import org.maplibre.android.style.layers.Layer;

public final class AddLayerCallback implements Function1Callback {
    public final String layerId;
    /**
     * Holds a layout Map when caseIndex is 0 and an image path String otherwise, and invoke casts
     * it by that rule.
     */
    public final Object payload;
    public final String beforeId;
    public final Double minZoom;
    public final Double maxZoom;
    public final MapHostApi controller;
    /**
     * Chooses the branch in invoke. 0 runs the background path, and every other value, including
     * the 1 set by the image constructor, runs the raster path.
     */
    public final int caseIndex;

    public AddLayerCallback(MapHostApi controller, String layerId, String beforeId, String imagePath, Double minZoom, Double maxZoom) {
        this.caseIndex = 1;
        this.controller = controller;
        this.layerId = layerId;
        this.beforeId = beforeId;
        this.payload = imagePath;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    public AddLayerCallback(MapHostApi controller, String layerId, String beforeId, Double minZoom, Double maxZoom, Map layout) {
        this.caseIndex = 0;
        this.controller = controller;
        this.layerId = layerId;
        this.beforeId = beforeId;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.payload = layout;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.caseIndex) {
            case 0: {
                Map map = (Map) this.payload;
                MethodResult methodResult = (MethodResult) arg;
                MapController mapController = this.controller.mapController;
                org.maplibre.android.maps.Style style = mapController.style;
                // Fails before building properties when the style is null or its fullyLoaded flag is false.
                if (style == null || !style.fullyLoaded) {
                    methodResult.error("STYLE_NOT_READY", "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?", null);
                } else {
                    String layerId = this.layerId;
                    // Builds properties from the layout map for a background layer. When this
                    // returns null, nothing is added and this branch sends no reply of its own.
                    LayerProperty[] properties = mapController.buildLayerProperties(layerId, "background", map, methodResult);
                    if (properties != null) {
                        Float minZoomValue;
                        // A null bound leaves the layer's own zoom limit untouched, because
                        // setMinZoom and setMaxZoom are only called for non-null values. For
                        // example, 3.5 becomes 3.5f.
                        if (this.minZoom != null) {
                            minZoomValue = Float.valueOf(this.minZoom.floatValue());
                        } else {
                            minZoomValue = null;
                        }
                        Float maxZoomValue;
                        if (this.maxZoom != null) {
                            maxZoomValue = Float.valueOf(this.maxZoom.floatValue());
                        } else {
                            maxZoomValue = null;
                        }
                        // Reads and checks the style a second time after properties are built, and
                        // logs a warning before sending the same error if it is no longer ready.
                        style = mapController.style;
                        if (style == null || !style.fullyLoaded) {
                            Log.w("MapLibreMapController", "addBackgroundLayer: style not ready, skipping");
                            methodResult.error("STYLE_NOT_READY", "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?", null);
                        } else {
                            Layer layer = new BackgroundLayer(layerId);
                            layer.setProperties(properties);
                            if (minZoomValue != null) {
                                layer.setMinZoom(minZoomValue.floatValue());
                            }
                            if (maxZoomValue != null) {
                                layer.setMaxZoom(maxZoomValue.floatValue());
                            }
                            style = mapController.style;
                            String beforeId = this.beforeId;
                            // With a beforeId, the layer goes directly beneath that layer; without
                            // one, it is placed on top.
                            if (beforeId != null) {
                                style.addLayerBelow(layer, beforeId);
                            } else {
                                style.addLayer(layer);
                            }
                            // Layer listeners are told of the change before success is reported.
                            mapController.notifyLayersChanged();
                            methodResult.success(null);
                        }
                    }
                }
                // Returns Kotlin's Unit because the outcome was already delivered through
                // methodResult.
                return Unit.INSTANCE;
            }
            default: {
                String imagePath = (String) this.payload;
                MethodResult methodResult = (MethodResult) arg;
                MapController mapController = this.controller.mapController;
                String layerId = this.layerId;
                String beforeId = this.beforeId;

                // When rejectInvalidLayer returns true, nothing is added and this branch sends no
                // reply of its own.
                if (!mapController.rejectInvalidLayer(layerId, "raster", beforeId, null, methodResult)) {
                    Float minZoomValue;
                    if (this.minZoom != null) {
                        minZoomValue = Float.valueOf(this.minZoom.floatValue());
                    } else {
                        minZoomValue = null;
                    }
                    Float maxZoomValue;
                    if (this.maxZoom != null) {
                        maxZoomValue = Float.valueOf(this.maxZoom.floatValue());
                    } else {
                        maxZoomValue = null;
                    }
                    // The raster layer gets an empty property array, so only id, position, zoom
                    // bounds and image path are passed.
                    LayerProperty[] properties = new LayerProperty[0];
                    // A false result from addRasterLayer is reported as STYLE_NOT_READY; true
                    // replies success with no value.
                    if (!mapController.addRasterLayer(layerId, beforeId, minZoomValue, maxZoomValue, imagePath, properties)) {
                        methodResult.error("STYLE_NOT_READY", "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?", null);
                    } else {
                        methodResult.success(null);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}

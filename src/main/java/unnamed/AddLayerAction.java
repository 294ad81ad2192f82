/*
 * Adds one MapLibre style layer for a host call and answers through the MethodResult passed to
 * invoke. Each branch runs the same pipeline against the plugin's MapController: reject bad layer
 * or filter input, build the property array, then create the layer only once the controller's
 * style exists and is fully loaded. After the layer is inserted, the controller's
 * interactiveLayerIds and layerFilters are updated and listeners are notified. Success is reported
 * last. The fields are fixed at construction, so one instance carries exactly one request.
 */
package unnamed;

import android.util.Log;

import java.util.Map;

import kotlin.Unit;

import org.maplibre.android.style.layers.CircleLayer;
import org.maplibre.android.style.layers.FillExtrusionLayer;
import org.maplibre.android.style.layers.FillLayer;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.SymbolLayer;

/**
 * Adds a line (kind 0), fill-extrusion (1), symbol (2), circle (3) or fill (any other) layer to the style.
 */
public final class AddLayerAction implements Function1Callback {

    /**
     * Read only by the switch in invoke; a value such as -1 or 7 matches no case and runs the code
     * after the switch.
     */
    public final int kind;
    /**
     * Only its mapController is used, and it is read at invoke time rather than at construction,
     * so the controller present when the call runs receives the layer.
     */
    public final MapHostApi plugin;
    public final String sourceId;
    public final String layerId;
    public final String belowLayerId;
    /**
     * Passed to rejectInvalidLayer together with the type and source id, and, when non-null, set
     * natively on the new layer; null leaves the layer with no source layer.
     */
    public final String sourceLayer;
    /**
     * Boxed so null can mean unset; a non-null value is narrowed to float before use, e.g. 14.5
     * stays exactly 14.5f while 0.1 becomes the nearest float.
     */
    public final Double minZoom;
    public final Double maxZoom;
    /**
     * Raw filter text, fed to three controller calls: rejectInvalidFilter checks it, parseFilter
     * turns it into the native expression, and parseFilterJson produces the value stored in
     * layerFilters.
     */
    public final String filter;
    /**
     * When true, the layer id joins the controller's interactiveLayerIds, and only after the layer
     * has been added to the style.
     */
    public final boolean enableInteraction;
    /**
     * Passed unchanged to buildLayerProperties with the layer type; this class never reads it.
     */
    public final Map images;

    /**
     * Stores the arguments without checking any of them; all validation waits until invoke.
     */
    public AddLayerAction(
        MapHostApi plugin,
        String sourceId,
        String layerId,
        String belowLayerId,
        String sourceLayer,
        Double minZoom,
        Double maxZoom,
        String filter,
        boolean enableInteraction,
        Map images,
        int kind
    ) {
        this.kind = kind;
        this.plugin = plugin;
        this.sourceId = sourceId;
        this.layerId = layerId;
        this.belowLayerId = belowLayerId;
        this.sourceLayer = sourceLayer;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.filter = filter;
        this.enableInteraction = enableInteraction;
        this.images = images;
    }

    @Override
    public Object invoke(Object result) {
        switch (this.kind) {
            case 0: {
                MethodResult methodResult = (MethodResult) result;
                // Validators, style and both bookkeeping collections all come from this one
                // controller object for the whole call.
                MapController ctrl = this.plugin.mapController;
                String layerId = this.layerId;
                // && short-circuits, so a layer rejected by rejectInvalidLayer never reaches
                // rejectInvalidFilter. A true result from either ends this branch with no further
                // call on methodResult here.
                if (!ctrl.rejectInvalidLayer(layerId, "line", this.sourceId, this.sourceLayer, methodResult) && !ctrl.rejectInvalidFilter(methodResult, this.filter)) {
                    // The type string given here must match the one given to rejectInvalidLayer. A
                    // null array ends the branch without any reply from this method.
                    LayerProperty[] properties = ctrl.buildLayerProperties(layerId, "line", this.images, methodResult);
                    if (properties != null) {
                        String filterJson = this.filter;
                        // filter holds the parsed expression for the native setter, and filterJson
                        // keeps the text for parseFilterJson later. A null parse result skips
                        // nativeSetFilter.
                        FilterExpression filter = MapController.parseFilter(filterJson);
                        Double d = this.minZoom;
                        // A null bound stays null and its setter is skipped below. For example,
                        // minZoom 3.0 with maxZoom null calls only setMinZoom(3.0f).
                        Float minZoom = d != null ? Float.valueOf((float) d.doubleValue()) : null;
                        Double maxZoomDouble = this.maxZoom;
                        Float maxZoom = maxZoomDouble != null ? Float.valueOf((float) maxZoomDouble.doubleValue()) : null;
                        org.maplibre.android.maps.Style style = ctrl.style;
                        // Everything before this point only reads inputs and calls the
                        // controller's validators. A missing map or a false fullyLoaded therefore yields
                        // STYLE_NOT_READY without any layer being created.
                        if (style == null || !style.fullyLoaded) {
                            Log.w("MapLibreMapController", "addLineLayer: style not ready, skipping");
                            methodResult.error("STYLE_NOT_READY", "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?", null);
                        } else {
                            // Built from the same layer id and source id that rejectInvalidLayer
                            // already accepted.
                            LineLayer lineLayer = new LineLayer(layerId, this.sourceId);
                            // setProperties receives the whole properties array before source layer, zoom
                            // bounds and filter are applied.
                            lineLayer.setProperties(properties);
                            String sourceLayer = this.sourceLayer;
                            if (sourceLayer != null) {
                                // Layer.checkThread() precedes every native setter call in this method; keep
                                // that pairing when adding further native calls.
                                Layer.checkThread();
                                lineLayer.nativeSetSourceLayer(sourceLayer);
                            }
                            // The two zoom bounds are applied independently of each other.
                            if (minZoom != null) {
                                lineLayer.setMinZoom(minZoom.floatValue());
                            }
                            if (maxZoom != null) {
                                lineLayer.setMaxZoom(maxZoom.floatValue());
                            }
                            // Runs after setProperties and the zoom setters, so the filter is the
                            // last thing set before the layer enters the style.
                            if (filter != null) {
                                Layer.checkThread();
                                lineLayer.nativeSetFilter(filter.toValue());
                            }
                            style = ctrl.style;
                            // A non-null belowLayerId goes to addLayerBelow together with the layer. Otherwise
                            // addLayer is called with the layer alone.
                            if (this.belowLayerId != null) {
                                style.addLayerBelow(lineLayer, this.belowLayerId);
                            } else {
                                style.addLayer(lineLayer);
                            }
                            if (this.enableInteraction) {
                                ctrl.interactiveLayerIds.add(layerId);
                            }
                            // Reached only if addLayer or addLayerBelow returned normally, so a
                            // layer that failed to insert leaves no filter entry.
                            ctrl.layerFilters.put(layerId, MapController.parseFilterJson(filterJson));
                            // Called after both controller collections are updated, so whatever
                            // notifyLayersChanged triggers already sees the new layer's
                            // interaction flag and filter.
                            ctrl.notifyLayersChanged();
                            // success carries no payload; the caller learns only that the layer
                            // was added.
                            methodResult.success(null);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            // Same steps as the line branch, with fill-extrusion as the type string passed to both
            // rejectInvalidLayer and buildLayerProperties. Changing one without the other would
            // validate and build for different types.
            case 1: {
                MethodResult methodResult = (MethodResult) result;
                MapController ctrl = this.plugin.mapController;
                String layerId = this.layerId;
                if (!ctrl.rejectInvalidLayer(layerId, "fill-extrusion", this.sourceId, this.sourceLayer, methodResult) && !ctrl.rejectInvalidFilter(methodResult, this.filter)) {
                    LayerProperty[] properties = ctrl.buildLayerProperties(layerId, "fill-extrusion", this.images, methodResult);
                    if (properties != null) {
                        String filterJson = this.filter;
                        FilterExpression filter = MapController.parseFilter(filterJson);
                        Double d = this.minZoom;
                        Float minZoom = d != null ? Float.valueOf((float) d.doubleValue()) : null;
                        Double maxZoomDouble = this.maxZoom;
                        Float maxZoom = maxZoomDouble != null ? Float.valueOf((float) maxZoomDouble.doubleValue()) : null;
                        org.maplibre.android.maps.Style style = ctrl.style;
                        // Each branch checks readiness itself, after validation and property
                        // building, so STYLE_NOT_READY is reported only for input that already
                        // passed both.
                        if (style == null || !style.fullyLoaded) {
                            // Log tag, error code and message are identical in every branch; only
                            // the method name in the warning text tells the branches apart.
                            Log.w("MapLibreMapController", "addFillExtrusionLayer: style not ready, skipping");
                            methodResult.error("STYLE_NOT_READY", "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?", null);
                        } else {
                            FillExtrusionLayer fillExtrusionLayer = new FillExtrusionLayer(layerId, this.sourceId);
                            fillExtrusionLayer.setProperties(properties);
                            String sourceLayer = this.sourceLayer;
                            if (sourceLayer != null) {
                                Layer.checkThread();
                                // The source layer is set only when non-null, so a null value
                                // leaves fill-extrusion layers without one, as in every other
                                // branch.
                                fillExtrusionLayer.nativeSetSourceLayer(sourceLayer);
                            }
                            if (minZoom != null) {
                                fillExtrusionLayer.setMinZoom(minZoom.floatValue());
                            }
                            if (maxZoom != null) {
                                fillExtrusionLayer.setMaxZoom(maxZoom.floatValue());
                            }
                            if (filter != null) {
                                Layer.checkThread();
                                fillExtrusionLayer.nativeSetFilter(filter.toValue());
                            }
                            style = ctrl.style;
                            if (this.belowLayerId != null) {
                                style.addLayerBelow(fillExtrusionLayer, this.belowLayerId);
                            } else {
                                style.addLayer(fillExtrusionLayer);
                            }
                            if (this.enableInteraction) {
                                ctrl.interactiveLayerIds.add(layerId);
                            }
                            // The filter entry is keyed by layer id, so lookups in layerFilters
                            // use the same id the style layer was created with.
                            ctrl.layerFilters.put(layerId, MapController.parseFilterJson(filterJson));
                            ctrl.notifyLayersChanged();
                            methodResult.success(null);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            // The symbol branch receives no special handling. It uses the same validators, the
            // same images map and the same bookkeeping as the other layer types.
            case 2: {
                MethodResult methodResult = (MethodResult) result;
                MapController ctrl = this.plugin.mapController;
                String layerId = this.layerId;
                if (!ctrl.rejectInvalidLayer(layerId, "symbol", this.sourceId, this.sourceLayer, methodResult) && !ctrl.rejectInvalidFilter(methodResult, this.filter)) {
                    // images reaches the property builder here exactly as in every other branch.
                    LayerProperty[] properties = ctrl.buildLayerProperties(layerId, "symbol", this.images, methodResult);
                    if (properties != null) {
                        String filterJson = this.filter;
                        FilterExpression filter = MapController.parseFilter(filterJson);
                        Double d = this.minZoom;
                        Float minZoom = d != null ? Float.valueOf((float) d.doubleValue()) : null;
                        Double maxZoomDouble = this.maxZoom;
                        Float maxZoom = maxZoomDouble != null ? Float.valueOf((float) maxZoomDouble.doubleValue()) : null;
                        org.maplibre.android.maps.Style style = ctrl.style;
                        if (style == null || !style.fullyLoaded) {
                            Log.w("MapLibreMapController", "addSymbolLayer: style not ready, skipping");
                            methodResult.error("STYLE_NOT_READY", "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?", null);
                        } else {
                            SymbolLayer symbolLayer = new SymbolLayer(layerId, this.sourceId);
                            symbolLayer.setProperties(properties);
                            String sourceLayer = this.sourceLayer;
                            if (sourceLayer != null) {
                                Layer.checkThread();
                                symbolLayer.nativeSetSourceLayer(sourceLayer);
                            }
                            if (minZoom != null) {
                                symbolLayer.setMinZoom(minZoom.floatValue());
                            }
                            if (maxZoom != null) {
                                symbolLayer.setMaxZoom(maxZoom.floatValue());
                            }
                            if (filter != null) {
                                Layer.checkThread();
                                symbolLayer.nativeSetFilter(filter.toValue());
                            }
                            style = ctrl.style;
                            if (this.belowLayerId != null) {
                                style.addLayerBelow(symbolLayer, this.belowLayerId);
                            } else {
                                style.addLayer(symbolLayer);
                            }
                            if (this.enableInteraction) {
                                // Interaction registration follows insertion here too, so a symbol
                                // layer rejected by the style never becomes interactive.
                                ctrl.interactiveLayerIds.add(layerId);
                            }
                            ctrl.layerFilters.put(layerId, MapController.parseFilterJson(filterJson));
                            ctrl.notifyLayersChanged();
                            methodResult.success(null);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            // Apart from the type string, the log text and the layer class, the circle branch
            // matches the line branch step for step.
            case 3: {
                MethodResult methodResult = (MethodResult) result;
                MapController ctrl = this.plugin.mapController;
                String layerId = this.layerId;
                if (!ctrl.rejectInvalidLayer(layerId, "circle", this.sourceId, this.sourceLayer, methodResult) && !ctrl.rejectInvalidFilter(methodResult, this.filter)) {
                    LayerProperty[] properties = ctrl.buildLayerProperties(layerId, "circle", this.images, methodResult);
                    if (properties != null) {
                        String filterJson = this.filter;
                        FilterExpression filter = MapController.parseFilter(filterJson);
                        Double d = this.minZoom;
                        Float minZoom = d != null ? Float.valueOf((float) d.doubleValue()) : null;
                        Double maxZoomDouble = this.maxZoom;
                        Float maxZoom = maxZoomDouble != null ? Float.valueOf((float) maxZoomDouble.doubleValue()) : null;
                        org.maplibre.android.maps.Style style = ctrl.style;
                        if (style == null || !style.fullyLoaded) {
                            Log.w("MapLibreMapController", "addCircleLayer: style not ready, skipping");
                            methodResult.error("STYLE_NOT_READY", "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?", null);
                        } else {
                            CircleLayer circleLayer = new CircleLayer(layerId, this.sourceId);
                            circleLayer.setProperties(properties);
                            String sourceLayer = this.sourceLayer;
                            if (sourceLayer != null) {
                                Layer.checkThread();
                                circleLayer.nativeSetSourceLayer(sourceLayer);
                            }
                            if (minZoom != null) {
                                circleLayer.setMinZoom(minZoom.floatValue());
                            }
                            if (maxZoom != null) {
                                circleLayer.setMaxZoom(maxZoom.floatValue());
                            }
                            if (filter != null) {
                                Layer.checkThread();
                                circleLayer.nativeSetFilter(filter.toValue());
                            }
                            style = ctrl.style;
                            if (this.belowLayerId != null) {
                                style.addLayerBelow(circleLayer, this.belowLayerId);
                            } else {
                                style.addLayer(circleLayer);
                            }
                            if (this.enableInteraction) {
                                // Only layers added with enableInteraction set are recorded; false
                                // leaves interactiveLayerIds untouched.
                                ctrl.interactiveLayerIds.add(layerId);
                            }
                            ctrl.layerFilters.put(layerId, MapController.parseFilterJson(filterJson));
                            ctrl.notifyLayersChanged();
                            methodResult.success(null);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
        // Reached for every kind not matched above, since each case returns before this point;
        // this is the fill variant of the same pipeline.
        MethodResult methodResult = (MethodResult) result;
        MapController ctrl = this.plugin.mapController;
        String layerId = this.layerId;
        // The type string is fill for both validation and property building.
        if (!ctrl.rejectInvalidLayer(layerId, "fill", this.sourceId, this.sourceLayer, methodResult) && !ctrl.rejectInvalidFilter(methodResult, this.filter)) {
            LayerProperty[] properties = ctrl.buildLayerProperties(layerId, "fill", this.images, methodResult);
            if (properties != null) {
                String filterJson = this.filter;
                FilterExpression filter = MapController.parseFilter(filterJson);
                Double d = this.minZoom;
                Float minZoom = d != null ? Float.valueOf((float) d.doubleValue()) : null;
                Double maxZoomDouble = this.maxZoom;
                Float maxZoom = maxZoomDouble != null ? Float.valueOf((float) maxZoomDouble.doubleValue()) : null;
                org.maplibre.android.maps.Style style = ctrl.style;
                // As in the other branches, a missing or not fully loaded style stops here after
                // validation, with nothing added to the controller's collections.
                if (style == null || !style.fullyLoaded) {
                    Log.w("MapLibreMapController", "addFillLayer: style not ready, skipping");
                    methodResult.error("STYLE_NOT_READY", "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?", null);
                } else {
                    FillLayer fillLayer = new FillLayer(layerId, this.sourceId);
                    fillLayer.setProperties(properties);
                    String sourceLayer = this.sourceLayer;
                    if (sourceLayer != null) {
                        Layer.checkThread();
                        fillLayer.nativeSetSourceLayer(sourceLayer);
                    }
                    if (minZoom != null) {
                        fillLayer.setMinZoom(minZoom.floatValue());
                    }
                    if (maxZoom != null) {
                        fillLayer.setMaxZoom(maxZoom.floatValue());
                    }
                    if (filter != null) {
                        Layer.checkThread();
                        fillLayer.nativeSetFilter(filter.toValue());
                    }
                    style = ctrl.style;
                    if (this.belowLayerId != null) {
                        style.addLayerBelow(fillLayer, this.belowLayerId);
                    } else {
                        style.addLayer(fillLayer);
                    }
                    if (this.enableInteraction) {
                        ctrl.interactiveLayerIds.add(layerId);
                    }
                    ctrl.layerFilters.put(layerId, MapController.parseFilterJson(filterJson));
                    ctrl.notifyLayersChanged();
                    // The reply is sent only after the layer, interaction flag and filter entry
                    // are all in place.
                    methodResult.success(null);
                }
            }
        }
        // Returns Unit.INSTANCE whatever the outcome, including after a STYLE_NOT_READY error or a
        // validator rejection.
        return Unit.INSTANCE;
    }
}

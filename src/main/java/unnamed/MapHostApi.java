/*
 * Implements the map host API by turning each call into a handler object that holds the call's
 * arguments, then running that handler through invokeSafely with the call's MethodResult. Any
 * RuntimeException a handler throws is caught, logged under the name of the API method found on
 * the stack, and turned into an "error" reply. The argument-free calls share MapMethodHandler and
 * differ only by an integer selector. The source calls share MapSourceCall and the vector-layer
 * calls share AddLayerAction in the same way. The static set of contract method names, built once
 * at class load, is what lets the log name the failing call.
 */
package unnamed;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Host API implementation that runs map calls and reports their failures to the caller.
 */
public final class MapHostApi implements MapHostApiContract {
    public final MapController mapController;
    public final ArrayList pending;
    public final ResultHandler callback;
    public static final Set methodNames;

    static {
        // getMethods lists every public method of the contract, including inherited ones, so
        // methodNames also holds names such as equals and toString.
        Class cls = MapHostApiContract.class;
        Method[] allMethods = cls.getMethods();
        allMethods.getClass();
        ArrayList names = new ArrayList(allMethods.length);
        for (Method method : allMethods) {
            names.add(method.getName());
        }
        // invokeSafely reads this set to recognise stack frames that belong to an API entry point.
        methodNames = CollectionsKt.toSet(names);
    }

    public MapHostApi(MapController mapController) {
        this.mapController = mapController;
        this.pending = new ArrayList();
        this.callback = new ResultHandler(this, 1);
    }

    /**
     * Only RuntimeException is caught here; checked exceptions and Errors propagate to the caller
     * without any reply being sent.
     */
    public static void invokeSafely(MethodResult result, Function1Callback onError) {
        try {
            onError.invoke(result);
        } catch (RuntimeException e) {
            StackTraceElement method = null;
            StackTraceElement[] stackTrace = e.getStackTrace();
            stackTrace.getClass();
            int length = stackTrace.length;
            int i = 0;
            // Scans from the innermost frame outward and stops at the first frame of this class
            // whose method name is in methodNames.
            while (i < length) {
                StackTraceElement element = stackTrace[i];
                boolean isCallee = Intrinsics.areEqual(element.getClassName(), MapHostApi.class.getName()) && methodNames.contains(element.getMethodName());
                if (isCallee) {
                    method = element;
                    break;
                }
                i++;
            }
            String methodName = null;
            if (method != null) {
                methodName = method.getMethodName();
            }
            // If no frame matches, the log reads "The map call unknown failed".
            if (methodName == null) {
                methodName = "unknown";
            }
            Log.e("MapHostApi", "The map call " + methodName + " failed", e);
            // The reply uses the fixed code "error", the exception message (which may be null),
            // and the full stack trace as its details.
            result.error("error", e.getMessage(), Log.getStackTraceString(e));
        }
    }

    public final void enqueue(String probeId, Function1Callback probe, Function1Callback onError) {
        // The probe itself is run by dispatch; probeId and onError only go into the MapReadyCall
        // that dispatch receives as its second argument.
        dispatch(probe, new MapReadyCall(this, probeId, onError, 0));
    }

    public final void dispatch(Function1Callback probe, Function1Callback onError) {
        // Calling getClass on a null probe throws NullPointerException before anything is wrapped.
        probe.getClass();
        // The probe is wrapped together with a new ListWrap(2), and the wrapper then takes the
        // place of a MethodResult.
        execute(new CallableWrapper(probe, new ListWrap(2)), onError);
    }

    public final void execute(CallableWrapper wrapper, Function1Callback onError) {
        // Because the wrapper is passed as the result, a RuntimeException from the handler is
        // reported as an error on the wrapper itself.
        invokeSafely(wrapper, new HandlerCall(4, this, onError));
    }

    @Override
    public final void waitForMap(MethodResult result) {
        // Each argument-free call below differs only in the integer given to MapMethodHandler. The
        // values 0 to 15 are each used once, so changing a number sends a call to a different
        // operation.
        invokeSafely(result, new MapMethodHandler(this, 14));
    }

    @Override
    public final void getOfflineRegions(MethodResult result) {
        invokeSafely(result, new MapMethodHandler(this, 0));
    }

    @Override
    public final void setMapLanguageFromDevice(MethodResult result) {
        invokeSafely(result, new MapMethodHandler(this, 1));
    }

    @Override
    public final void resetOfflineDatabase(MethodResult result) {
        invokeSafely(result, new MapMethodHandler(this, 2));
    }

    @Override
    public final void getLayerIds(MethodResult result) {
        invokeSafely(result, new MapMethodHandler(this, 3));
    }

    @Override
    public final void setOnline(MethodResult result) {
        invokeSafely(result, new MapMethodHandler(this, 4));
    }

    @Override
    public final void pauseMap(MethodResult result) {
        invokeSafely(result, new MapMethodHandler(this, 5));
    }

    @Override
    public final void isTelemetryEnabled(MethodResult result) {
        invokeSafely(result, new MapMethodHandler(this, 6));
    }

    @Override
    public final void getStyleJson(MethodResult result) {
        invokeSafely(result, new MapMethodHandler(this, 7));
    }

    @Override
    public final void getStyleUri(MethodResult result) {
        invokeSafely(result, new MapMethodHandler(this, 8));
    }

    @Override
    public final void getVisibleRegion(MethodResult result) {
        invokeSafely(result, new MapMethodHandler(this, 9));
    }

    @Override
    public final void getSourceIds(MethodResult result) {
        invokeSafely(result, new MapMethodHandler(this, 10));
    }

    @Override
    public final void resumeMap(MethodResult result) {
        invokeSafely(result, new MapMethodHandler(this, 11));
    }

    @Override
    public final void getHttpClientConfig(MethodResult result) {
        invokeSafely(result, new MapMethodHandler(this, 12));
    }

    @Override
    public final void getLastLocation(MethodResult result) {
        invokeSafely(result, new MapMethodHandler(this, 13));
    }

    @Override
    public final void getCameraPosition(MethodResult result) {
        invokeSafely(result, new MapMethodHandler(this, 15));
    }

    @Override
    public final void setTelemetryEnabled(boolean enabled, MethodResult result) {
        // The boolean overload of MapMethodHandler carries the flag instead of a selector.
        invokeSafely(result, new MapMethodHandler(this, enabled));
    }

    @Override
    public final void addLineLayer(String sourceId, String layerId, String belowLayerId, String sourceLayer, Double minZoom, Double maxZoom, String filter, boolean enableInteraction, Map properties, MethodResult result) {
        // The five vector-layer calls pass the same arguments and differ only in the last value, 0
        // to 4, which AddLayerAction uses to pick the layer kind.
        invokeSafely(result, new AddLayerAction(this, sourceId, layerId, belowLayerId, sourceLayer, minZoom, maxZoom, filter, enableInteraction, properties, 0));
    }

    @Override
    public final void addFillExtrusionLayer(String sourceId, String layerId, String belowLayerId, String sourceLayer, Double minZoom, Double maxZoom, String filter, boolean enableInteraction, Map properties, MethodResult result) {
        invokeSafely(result, new AddLayerAction(this, sourceId, layerId, belowLayerId, sourceLayer, minZoom, maxZoom, filter, enableInteraction, properties, 1));
    }

    @Override
    public final void addSymbolLayer(String sourceId, String layerId, String belowLayerId, String sourceLayer, Double minZoom, Double maxZoom, String filter, boolean enableInteraction, Map properties, MethodResult result) {
        invokeSafely(result, new AddLayerAction(this, sourceId, layerId, belowLayerId, sourceLayer, minZoom, maxZoom, filter, enableInteraction, properties, 2));
    }

    @Override
    public final void addCircleLayer(String sourceId, String layerId, String belowLayerId, String sourceLayer, Double minZoom, Double maxZoom, String filter, boolean enableInteraction, Map properties, MethodResult result) {
        invokeSafely(result, new AddLayerAction(this, sourceId, layerId, belowLayerId, sourceLayer, minZoom, maxZoom, filter, enableInteraction, properties, 3));
    }

    @Override
    public final void addFillLayer(String sourceId, String layerId, String belowLayerId, String sourceLayer, Double minZoom, Double maxZoom, String filter, boolean enableInteraction, Map properties, MethodResult result) {
        invokeSafely(result, new AddLayerAction(this, sourceId, layerId, belowLayerId, sourceLayer, minZoom, maxZoom, filter, enableInteraction, properties, 4));
    }

    @Override
    public final void addBackgroundLayer(String layerId, String belowLayerId, Double minZoom, Double maxZoom, Map properties, MethodResult result) {
        invokeSafely(result, new AddLayerCallback(this, layerId, belowLayerId, minZoom, maxZoom, properties));
    }

    /**
     * The raster branch of AddLayerCallback hands its second and third strings on to
     * MapController.addRasterLayer as the source id and the below-layer id.
     */
    @Override
    public final void addRasterLayer(String layerId, String sourceId, String belowLayerId, Double minZoom, Double maxZoom, MethodResult result) {
        invokeSafely(result, new AddLayerCallback(this, layerId, sourceId, belowLayerId, minZoom, maxZoom));
    }

    @Override
    public final void addRasterSourceLayer(String layerId, String sourceId, Double minZoom, Double maxZoom, MethodResult result) {
        // StyleCallHandler is chosen by its last argument: 0 is the image-source update, 1 the
        // raster source layer, 2 removing feature state, and 3 setting it.
        invokeSafely(result, new StyleCallHandler(this, layerId, sourceId, minZoom, maxZoom, 1));
    }

    @Override
    public final void setGeoJsonFeature(String sourceId, String feature, MethodResult result) {
        // Selector 0 is MapSourceCall's feature-replace branch, which swaps a kept feature by its
        // id.
        invokeSafely(result, new MapSourceCall(this, sourceId, feature, 0));
    }

    @Override
    public final void addSource(String sourceId, String sourceJson, MethodResult result) {
        // Selector 1 hands the id, the JSON and the result straight to runSourceCall.
        invokeSafely(result, new MapSourceCall(this, sourceId, sourceJson, 1));
    }

    @Override
    public final void editGeoJsonSource(String sourceId, String geoJson, MethodResult result) {
        // Selector 2 always replies success with a boolean, and logs a failure instead of
        // reporting it as an error.
        invokeSafely(result, new MapSourceCall(this, sourceId, geoJson, 2));
    }

    @Override
    public final void editGeoJsonUrl(String sourceId, String url, MethodResult result) {
        // Selector 3 points the source at a URL and drops the cached GeoJSON text for it.
        invokeSafely(result, new MapSourceCall(this, sourceId, url, 3));
    }

    @Override
    public final void moveLayer(String layerId, String belowLayerId, MethodResult result) {
        // Selector 4 carries belowLayerId in the data slot; a null value moves the layer to the
        // top.
        invokeSafely(result, new MapSourceCall(this, layerId, belowLayerId, 4));
    }

    @Override
    public final void setGeoJsonSource(String sourceId, String geoJson, MethodResult result) {
        // Selector 5 replies SOURCE_UPDATE_FAILED if setting the GeoJSON throws.
        invokeSafely(result, new MapSourceCall(this, sourceId, geoJson, 5));
    }

    @Override
    public final void addGeoJsonSource(String sourceId, String geoJson, MethodResult result) {
        // Selector 6 needs a fully loaded style and adds a new GeoJsonSource.
        invokeSafely(result, new MapSourceCall(this, sourceId, geoJson, 6));
    }

    @Override
    public final void setGlobalState(String name, String valueJson, MethodResult result) {
        // The property name travels in the sourceId slot of selector 7.
        invokeSafely(result, new MapSourceCall(this, name, valueJson, 7));
    }

    @Override
    public final void tryAddSource(String sourceId, String sourceJson, MethodResult result) {
        // Selector 8 falls into MapSourceCall's default branch, which wraps the result in a
        // ResultHandler before calling runSourceCall.
        invokeSafely(result, new MapSourceCall(this, sourceId, sourceJson, 8));
    }

    @Override
    public final void updateImageSource(String sourceId, byte[] bytes, Long length, QuadCoordinates coordinates, MethodResult result) {
        invokeSafely(result, new StyleCallHandler(this, sourceId, bytes, length, coordinates, 0));
    }

    @Override
    public final void removeFeatureState(String sourceId, String featureId, String stateKey, String sourceLayer, MethodResult result) {
        invokeSafely(result, new StyleCallHandler(this, sourceId, featureId, stateKey, sourceLayer, 2));
    }

    @Override
    public final void setFeatureState(String sourceId, String featureId, Map state, String sourceLayer, MethodResult result) {
        invokeSafely(result, new StyleCallHandler(this, sourceId, featureId, state, sourceLayer, 3));
    }

    /** Adds an image from the assets to the style, from the scale folder that fits the density. */
    @Override
    public final void addImageFromAsset(String assetName, MethodResult result) {
        // Success is sent only after addImageFromAssets returns; if it throws a RuntimeException,
        // invokeSafely sends the error reply instead.
        invokeSafely(result, reply -> {
            mapController.styleImageLoader.addImageFromAssets(assetName);
            ((MethodResult) reply).success(null);
            return Unit.INSTANCE;
        });
    }

    /** Replaces the HTTP client's settings; a null limit is the client's own. */
    @Override
    public final void updateHttpClientConfig(Long maxRequests, Long maxRequestsPerHost, Map headers, String urlPattern, MethodResult result) {
        invokeSafely(result, reply -> {
            // Both limits are checked before anything changes, and an invalid one throws
            // IllegalArgumentException, which invokeSafely turns into an error reply.
            Integer max = toLimit("maxRequests", maxRequests);
            Integer maxPerHost = toLimit("maxRequestsPerHost", maxRequestsPerHost);
            // A malformed pattern makes Pattern.compile throw PatternSyntaxException, a
            // RuntimeException that is also reported as an error.
            Pattern pattern = urlPattern == null ? null : Pattern.compile(urlPattern);
            // The lambda ignores the previous config and builds a fresh one, using an empty map
            // when headers is null.
            HttpClientManager.updateConfig(old -> new HttpClientConfig(max, maxPerHost, headers == null ? Collections.emptyMap() : headers, pattern), (MethodResult) reply);
            return Unit.INSTANCE;
        });
    }

    /** A host number as an int limit; one below 1 or past the int range fails. */
    static Integer toLimit(String name, Long value) {
        // Examples: 0L and 3000000000L throw, 5L gives 5, and null passes through as null.
        if (value != null && (value < 1 || value > Integer.MAX_VALUE)) {
            throw new IllegalArgumentException(HttpClientManager.rangeErrorMessage(name, value));
        }
        return value == null ? null : value.intValue();
    }
}

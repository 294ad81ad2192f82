/*
 * Lists the map calls the host can make, each with its inputs followed by the MethodResult that
 * gets its reply. No method returns a value, so an outcome, whether data or a failure, reaches the
 * caller only through that result's success or error. The layer, source, feature-state and
 * HTTP-settings calls differ only in the inputs they carry before it.
 */
package unnamed;

import java.util.Map;

/**
 * The map calls that the host makes: one method a call, each taking its inputs and the
 * MethodResult that gets its reply.
 */
public interface MapHostApiContract {
    /**
     * Every call up to getCameraPosition takes no input but the result.
     */
    void waitForMap(MethodResult result);

    void getOfflineRegions(MethodResult result);

    void setMapLanguageFromDevice(MethodResult result);

    void resetOfflineDatabase(MethodResult result);

    void getLayerIds(MethodResult result);

    void setOnline(MethodResult result);

    void pauseMap(MethodResult result);

    void isTelemetryEnabled(MethodResult result);

    void getStyleJson(MethodResult result);

    void getStyleUri(MethodResult result);

    void getVisibleRegion(MethodResult result);

    void getSourceIds(MethodResult result);

    void resumeMap(MethodResult result);

    void getHttpClientConfig(MethodResult result);

    void getLastLocation(MethodResult result);

    void getCameraPosition(MethodResult result);

    /**
     * The flag is a primitive boolean, so it can't be null.
     */
    void setTelemetryEnabled(boolean enabled, MethodResult result);

    /**
     * The five typed layer additions share this parameter list. minZoom and maxZoom are boxed
     * Doubles, so either may be null, while enableInteraction is a primitive and is always given.
     */
    void addLineLayer(String sourceId, String layerId, String belowLayerId, String sourceLayer, Double minZoom, Double maxZoom, String filter, boolean enableInteraction, Map properties, MethodResult result);

    void addFillExtrusionLayer(String sourceId, String layerId, String belowLayerId, String sourceLayer, Double minZoom, Double maxZoom, String filter, boolean enableInteraction, Map properties, MethodResult result);

    void addSymbolLayer(String sourceId, String layerId, String belowLayerId, String sourceLayer, Double minZoom, Double maxZoom, String filter, boolean enableInteraction, Map properties, MethodResult result);

    void addCircleLayer(String sourceId, String layerId, String belowLayerId, String sourceLayer, Double minZoom, Double maxZoom, String filter, boolean enableInteraction, Map properties, MethodResult result);

    void addFillLayer(String sourceId, String layerId, String belowLayerId, String sourceLayer, Double minZoom, Double maxZoom, String filter, boolean enableInteraction, Map properties, MethodResult result);

    /**
     * Takes no sourceId, sourceLayer, filter or enableInteraction, unlike the five additions
     * above.
     */
    void addBackgroundLayer(String layerId, String belowLayerId, Double minZoom, Double maxZoom, Map properties, MethodResult result);

    /**
     * Takes layerId before sourceId. Both are Strings, so a call that swaps them still compiles.
     */
    void addRasterLayer(String layerId, String sourceId, String belowLayerId, Double minZoom, Double maxZoom, MethodResult result);

    /**
     * Same order as addRasterLayer, without belowLayerId or properties.
     */
    void addRasterSourceLayer(String layerId, String sourceId, Double minZoom, Double maxZoom, MethodResult result);

    void setGeoJsonFeature(String sourceId, String feature, MethodResult result);

    void addSource(String sourceId, String sourceJson, MethodResult result);

    void editGeoJsonSource(String sourceId, String geoJson, MethodResult result);

    void editGeoJsonUrl(String sourceId, String url, MethodResult result);

    void moveLayer(String layerId, String belowLayerId, MethodResult result);

    void setGeoJsonSource(String sourceId, String geoJson, MethodResult result);

    void addGeoJsonSource(String sourceId, String geoJson, MethodResult result);

    void setGlobalState(String name, String valueJson, MethodResult result);

    void tryAddSource(String sourceId, String sourceJson, MethodResult result);

    /**
     * The corners in coordinates are [latitude, longitude] lists in the order top left, top right,
     * bottom right, bottom left; QuadConversions.toLatLngQuad reads the first four of them.
     */
    void updateImageSource(String sourceId, byte[] bytes, Long length, QuadCoordinates coordinates, MethodResult result);

    void removeFeatureState(String sourceId, String featureId, String stateKey, String sourceLayer, MethodResult result);

    /**
     * Sets a whole state Map, where removeFeatureState above takes a single stateKey.
     */
    void setFeatureState(String sourceId, String featureId, Map state, String sourceLayer, MethodResult result);

    void addImageFromAsset(String assetName, MethodResult result);

    /**
     * Both limits are boxed Longs and may be null.
     */
    void updateHttpClientConfig(Long maxRequests, Long maxRequestsPerHost, Map headers, String urlPattern, MethodResult result);
}

/*
 * Stand-in for the map SDK's Layer (the real one is a peer of a native style layer): it keeps its
 * type, source, properties, filter, zoom bounds and source layer, and renders nothing.
 */
package org.maplibre.android.style.layers;

import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class Layer {
    private final String type;
    private final String id;
    private final String sourceId;
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private Object filter;
    private String sourceLayer;
    private float minZoom = 0f;
    private float maxZoom = 24f;

    public Layer(String type, String id, String sourceId) {
        this.type = type;
        this.id = id;
        this.sourceId = sourceId;
    }

    /** Fails unless called on the main thread, as the native layer requires. */
    public static void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Layers are used from the main thread only");
        }
    }

    /** The layer id. */
    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getSourceId() {
        return sourceId;
    }

    /** Sets the properties, each replacing an earlier value of its name. */
    public void setProperties(PropertyValue... values) {
        checkThread();
        for (PropertyValue value : values) {
            properties.put(value.name, value.value);
        }
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    /** Sets the minimum zoom. */
    public void setMinZoom(float zoom) {
        checkThread();
        minZoom = zoom;
    }

    /** Sets the maximum zoom. */
    public void setMaxZoom(float zoom) {
        checkThread();
        maxZoom = zoom;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void nativeSetSourceLayer(String sourceLayer) {
        this.sourceLayer = sourceLayer;
    }

    public String getSourceLayer() {
        return sourceLayer;
    }

    public void nativeSetFilter(Object filter) {
        this.filter = filter;
    }

    public Object getFilter() {
        return filter;
    }
}

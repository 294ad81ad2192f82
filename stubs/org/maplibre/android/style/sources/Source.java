/*
 * Stand-in for the map SDK's Source (the real one is a peer of a native style source): it keeps
 * its feature states by source layer and feature id, and whether it is attached to a style.
 */
package org.maplibre.android.style.sources;

import android.os.Looper;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class Source {
    private final String id;
    /** Feature states: source layer ("" for none), then feature id, then the state object. */
    private final Map<String, Map<String, JsonObject>> featureStates = new HashMap<>();
    public boolean attached;

    public Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Fails unless called on the main thread, as the native source requires. */
    public void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Sources are used from the main thread only");
        }
    }

    /** Merges the state's keys into the feature's state; false when not attached to a style. */
    public boolean nativeSetFeatureState(String sourceLayer, String featureId, JsonObject state) {
        if (!attached) {
            return false;
        }
        Map<String, JsonObject> layer = featureStates.computeIfAbsent(sourceLayer == null ? "" : sourceLayer, k -> new HashMap<>());
        JsonObject current = layer.computeIfAbsent(featureId, k -> new JsonObject());
        for (String key : state.keySet()) {
            current.add(key, state.get(key));
        }
        return true;
    }

    /**
     * Removes one key of a feature's state, all of a feature's state (key null) or every state of
     * the source layer (feature id null); false when not attached to a style.
     */
    public boolean nativeRemoveFeatureState(String sourceLayer, String featureId, String key) {
        if (!attached) {
            return false;
        }
        Map<String, JsonObject> layer = featureStates.get(sourceLayer == null ? "" : sourceLayer);
        if (layer != null) {
            if (featureId == null) {
                layer.clear();
            } else if (key == null) {
                layer.remove(featureId);
            } else if (layer.containsKey(featureId)) {
                layer.get(featureId).remove(key);
            }
        }
        return true;
    }

    /** The feature's state, or null when it has none. */
    public JsonObject getFeatureState(String sourceLayer, String featureId) {
        Map<String, JsonObject> layer = featureStates.get(sourceLayer == null ? "" : sourceLayer);
        return layer == null ? null : layer.get(featureId);
    }
}

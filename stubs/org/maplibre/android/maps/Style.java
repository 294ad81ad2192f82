/*
 * Stand-in for the map SDK's Style (the real one is a peer of the native style): a plain in-memory
 * model. It holds its layers in order and its sources by id, read from the style JSON it is built
 * from, plus the images and global state set on it. It renders nothing.
 */
package org.maplibre.android.maps;

import android.graphics.Bitmap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngQuad;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.ImageSource;
import org.maplibre.android.style.sources.Source;
import org.maplibre.android.style.sources.VectorSource;

public final class Style {
    /** Whether the style is fully loaded into a map. */
    public boolean fullyLoaded;
    /** JSON that doesn't parse: the style never loads. */
    boolean broken;
    private final String uri;
    private final String json;
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final Map<String, Bitmap> images = new HashMap<>();
    private final Map<String, JsonElement> globalState = new HashMap<>();

    /** A style from its JSON text, or from a URI (this stand-in fetches nothing: no layers). */
    public Style(String uri, String json) {
        this.uri = uri;
        this.json = json;
        if (json != null) {
            JsonObject root;
            try {
                root = JsonParser.parseString(json).getAsJsonObject();
            } catch (JsonParseException | IllegalStateException e) {
                broken = true;
                return;
            }
            if (root.has("sources")) {
                for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("sources").entrySet()) {
                    addSource(source(entry.getKey(), entry.getValue().getAsJsonObject()));
                }
            }
            if (root.has("layers")) {
                for (JsonElement element : root.getAsJsonArray("layers")) {
                    addLayer(layer(element.getAsJsonObject()));
                }
            }
        }
    }

    private static Source source(String id, JsonObject spec) {
        String type = spec.get("type").getAsString();
        String url = spec.has("url") ? spec.get("url").getAsString() : null;
        switch (type) {
            case "geojson": {
                GeoJsonSource source = new GeoJsonSource(id, null, null);
                JsonElement data = spec.get("data");
                if (data != null && data.isJsonPrimitive()) {
                    source.nativeSetUrl(data.getAsString());
                } else if (data != null) {
                    source.setGeoJson(data.toString());
                }
                return source;
            }
            case "vector":
                return new VectorSource(id, url);
            case "image": {
                JsonArray corners = spec.getAsJsonArray("coordinates");
                LatLng[] points = new LatLng[4];
                for (int i = 0; i < 4; i++) {
                    JsonArray point = corners.get(i).getAsJsonArray();
                    points[i] = new LatLng(point.get(1).getAsDouble(), point.get(0).getAsDouble());
                }
                return new ImageSource(id, new LatLngQuad(points[0], points[1], points[2], points[3]));
            }
            default:
                return new Source(id);
        }
    }

    private static Layer layer(JsonObject spec) {
        Layer layer = new Layer(spec.get("type").getAsString(), spec.get("id").getAsString(),
                spec.has("source") ? spec.get("source").getAsString() : null);
        for (String group : new String[] {"layout", "paint"}) {
            if (spec.has(group)) {
                for (Map.Entry<String, JsonElement> property : spec.getAsJsonObject(group).entrySet()) {
                    layer.getProperties().put(property.getKey(), property.getValue());
                }
            }
        }
        if (spec.has("source-layer")) {
            layer.nativeSetSourceLayer(spec.get("source-layer").getAsString());
        }
        if (spec.has("filter")) {
            layer.nativeSetFilter(spec.get("filter"));
        }
        if (spec.has("minzoom")) {
            layer.setMinZoom(spec.get("minzoom").getAsFloat());
        }
        if (spec.has("maxzoom")) {
            layer.setMaxZoom(spec.get("maxzoom").getAsFloat());
        }
        return layer;
    }

    /** The style JSON it was built from. */
    public String getJson() {
        return json;
    }

    /** The style URI, empty for a style built from JSON. */
    public String getUri() {
        return uri == null ? "" : uri;
    }

    /** The layers, bottom first. */
    public List<Layer> getLayers() {
        return new ArrayList<>(layers);
    }

    /** The sources, in the order they were added. */
    public List<Source> getSources() {
        return new ArrayList<>(sources.values());
    }

    /** The layer of an id, or null. */
    public Layer getLayer(String id) {
        for (Layer layer : layers) {
            if (layer.getId().equals(id)) {
                return layer;
            }
        }
        return null;
    }

    /** Adds a layer on top; an id already there fails. */
    public void addLayer(Layer layer) {
        addLayerBelow(layer, null);
    }

    /** Adds a layer below another (on top for null); an id already there or a missing below id fails. */
    public void addLayerBelow(Layer layer, String below) {
        if (getLayer(layer.getId()) != null) {
            throw new IllegalStateException("Layer " + layer.getId() + " already exists");
        }
        if (below == null) {
            layers.add(layer);
            return;
        }
        Layer belowLayer = getLayer(below);
        if (belowLayer == null) {
            throw new IllegalStateException("Layer " + below + " not found, " + layer.getId() + " not added");
        }
        layers.add(layers.indexOf(belowLayer), layer);
    }

    /** Removes a layer; false when it isn't in the style. */
    public boolean removeLayer(Layer layer) {
        return layers.remove(layer);
    }

    /** Adds a source; an id already there fails. */
    public void addSource(Source source) {
        if (sources.containsKey(source.getId())) {
            throw new IllegalStateException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
        source.attached = true;
    }

    /** The source of an id, or null. */
    public Source getSource(String id) {
        return sources.get(id);
    }

    /** Sets a global state property. */
    public void setGlobalStateProperty(String name, JsonElement value) {
        globalState.put(name, value);
    }

    public JsonElement getGlobalState(String name) {
        return globalState.get(name);
    }

    /** Adds an image under a name. */
    public void addImage(String name, Bitmap bitmap, boolean sdf) {
        images.put(name, bitmap);
    }

    public Bitmap getImage(String name) {
        return images.get(name);
    }
}

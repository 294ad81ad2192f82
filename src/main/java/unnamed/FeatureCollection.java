package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A GeoJSON FeatureCollection as the JSON of each feature, with the index of each feature id.
 */
public final class FeatureCollection {
    public final List features = new ArrayList();
    public final Map indexById = new HashMap();

    /** The collection of the GeoJSON, or null when it isn't a FeatureCollection. */
    public static FeatureCollection parse(String json) {
        JsonElement root;
        try {
            root = JsonParser.parseString(json);
        } catch (InvalidJsonException e) {
            return null;
        }
        if (!root.isJsonObject() || !root.getAsJsonObject().has("features")) {
            return null;
        }
        FeatureCollection collection = new FeatureCollection();
        for (JsonElement feature : root.getAsJsonObject().getAsJsonArray("features")) {
            String id = featureId(feature);
            if (id != null) {
                collection.indexById.put(id, collection.features.size());
            }
            collection.features.add(feature.toString());
        }
        return collection;
    }

    /** The feature's id as text, or null when it has none. */
    public static String featureId(JsonElement feature) {
        JsonElement id = feature.isJsonObject() ? feature.getAsJsonObject().get("id") : null;
        return id == null || !id.isJsonPrimitive() ? null : id.getAsString();
    }

    public String toJson() {
        JsonArray array = new JsonArray();
        for (Object feature : features) {
            array.add(JsonParser.parseString((String) feature));
        }
        JsonObject collection = new JsonObject();
        collection.addProperty("type", "FeatureCollection");
        collection.add("features", array);
        return collection.toString();
    }
}

package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.internal.Streams;

import java.io.Writer;
import java.util.List;

import kotlin.text.StringsKt;

import org.maplibre.android.style.layers.Layer;

/**
 * Writers and texts for the JSON code.
 */
public final class JsonWriterFactory {
    private JsonWriterFactory() {
    }

    /** A Writer that appends to the builder. */
    public static Writer writerFor(StringBuilder builder) {
        return Streams.writerForAppendable(builder);
    }

    /** The lines of the value's text. */
    public static List strings(Object value) {
        return StringsKt.lines(value.toString());
    }

    /**
     * Labels the map in the language: each symbol layer's text takes the feature's "name:" +
     * language, falling back to its "name".
     */
    public static void setMapLanguage(org.maplibre.android.maps.MapLibreMap map, String language) {
        JsonElement textField = com.google.gson.JsonParser.parseString(
                "[\"coalesce\", [\"get\", \"name:" + language + "\"], [\"get\", \"name\"]]");
        for (Layer layer : map.getStyle().getLayers()) {
            if ("symbol".equals(layer.getType()) && layer.getProperties().containsKey("text-field")) {
                layer.setProperties(new LayerProperty("text-field", textField));
            }
        }
    }
}

package unnamed;

import com.google.gson.JsonElement;

/**
 * Writes JSON values into a JsonElement tree through Gson's tree writer.
 */
public final class JsonTreeWriter extends JsonValueWriter {
    public JsonTreeWriter() {
        super(new com.google.gson.internal.bind.JsonTreeWriter());
    }

    /** The element written; throws IllegalStateException when nothing or an unfinished tree was written. */
    public JsonElement get() {
        return ((com.google.gson.internal.bind.JsonTreeWriter) out).get();
    }
}

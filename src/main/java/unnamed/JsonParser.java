package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

/**
 * Parses JSON text into a tree through Gson's JsonParser; malformed text throws InvalidJsonException.
 */
public final class JsonParser {
    private JsonParser() {
    }

    public static JsonElement parseString(String json) {
        try {
            return com.google.gson.JsonParser.parseString(json);
        } catch (JsonParseException e) {
            throw new InvalidJsonException(e);
        }
    }
}

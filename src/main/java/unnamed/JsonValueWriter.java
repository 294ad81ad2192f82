package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes JSON values through Gson's JsonWriter.
 */
public class JsonValueWriter {
    public final JsonWriter out;

    public JsonValueWriter(Writer out) {
        this(new JsonWriter(out));
    }

    protected JsonValueWriter(JsonWriter out) {
        this.out = out;
    }

    /** A null string is written as JSON null. */
    public void value(String value) throws IOException {
        out.value(value);
    }

    public void value(long value) throws IOException {
        out.value(value);
    }

    public void nullValue() throws IOException {
        out.nullValue();
    }
}

package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads JSON tokens from a text through Gson's JsonReader. A token kind is its JsonToken ordinal
 * + 1, so 9 is null. A failure to read the text surfaces as JsonIoException.
 */
public class JsonReaderAdapter {
    public final JsonReader in;

    public JsonReaderAdapter(Reader in) {
        this.in = new JsonReader(in);
    }

    public int peek() {
        try {
            return in.peek().ordinal() + 1;
        } catch (IOException e) {
            throw new JsonIoException(e);
        }
    }

    public void nextNull() {
        try {
            in.nextNull();
        } catch (IOException e) {
            throw new JsonIoException(e);
        }
    }

    public int nextInt() {
        try {
            return in.nextInt();
        } catch (IOException e) {
            throw new JsonIoException(e);
        }
    }

    public String nextString() {
        try {
            return in.nextString();
        } catch (IOException e) {
            throw new JsonIoException(e);
        }
    }

    /** The path of the value just read, so that an error names the slot it came from. */
    public String getPath() {
        return in.getPreviousPath();
    }
}

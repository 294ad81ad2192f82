/*
 * Defines the read and write pair that a JSON type adapter implements, and adds entry points on
 * top of it. These parse from a Reader, a String or an already-parsed JsonElement, and write to a
 * Writer, a String or a new tree. Each entry point wraps its source or sink in the matching reader
 * or writer and calls read or write once. The String and tree variants turn IOException into the
 * unchecked JsonRuntimeException, while the Reader and Writer variants let checked exceptions
 * through.
 */
package unnamed;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public abstract class TypeAdapter {
    public abstract Object read(JsonReaderAdapter reader) throws MalformedURLException, UnknownHostException, JsonIoException;

    public abstract void write(JsonValueWriter writer, Object value) throws IOException;

    public final Object fromJson(Reader in) throws MalformedURLException, UnknownHostException, JsonIoException {

        JsonReaderAdapter jsonReader = new JsonReaderAdapter(in);
        return read(jsonReader);
    }
    public final Object fromJson(String json) throws MalformedURLException, UnknownHostException, JsonIoException {
        return fromJson(new StringReader(json));
    }

    public final Object fromJsonTree(JsonElement jsonElement) {
        try {
            // The stack and path arrays start at length 32 with size 0, and pushing the element
            // makes it the root that read consumes.
            JsonTreeReader jsonTreeReader = new JsonTreeReader(JsonTreeReader.PLACEHOLDER_READER);
            jsonTreeReader.stack = new Object[32];
            jsonTreeReader.stackSize = 0;
            jsonTreeReader.pathNames = new String[32];
            jsonTreeReader.pathIndices = new int[32];
            jsonTreeReader.push(jsonElement);
            return read(jsonTreeReader);
        } catch (IOException e) {
            throw new JsonRuntimeException(e);
        }
    }
    public final TypeAdapter nullSafe() {
        // Returns this adapter when it already is a NullSafeAdapter, so repeated calls do not
        // stack wrappers.
        return this instanceof NullSafeAdapter ? this : new NullSafeAdapter(this);
    }
    public final String toJson(Object value) {
        StringBuilder sb = new StringBuilder();
        try {
            // Writes into the StringBuilder through a writer from the factory, then returns its
            // text once write has finished.
            toJson(JsonWriterFactory.writerFor(sb), value);
            return sb.toString();
        } catch (IOException e) {
            throw new JsonRuntimeException(e);
        }
    }
    public final void toJson(Writer out, Object value) throws IOException {
        JsonValueWriter jsonValueWriter = new JsonValueWriter(out);
        write(jsonValueWriter, value);
    }
    public final JsonElement toJsonTree(Object value) {
        try {
            JsonTreeWriter jsonTreeWriter = new JsonTreeWriter();
            write(jsonTreeWriter, value);
            // Returns the tree the writer built from the single write call.
            return jsonTreeWriter.get();
        } catch (IOException e) {
            throw new JsonRuntimeException(e);
        }
    }
}

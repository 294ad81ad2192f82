/*
 * Each value is written from the JsonElement tree that the delegate builds for it, and each value
 * is read by whichever adapter the Gson instance returns after skipPast for the same token.
 * Writing is therefore custom while reading is handed on. The five fields are set once and only
 * read after that.
 */
package unnamed;

import com.google.gson.internal.Streams;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Writes a value as the tree its serializer makes; reads through the adapter of the next factory
 * after skipPast that serves the type.
 */
public final class SerializerTreeAdapter extends TypeAdapter {
    public final SerializerDelegate serializer;
    public final Gson gson;
    public final TypeToken typeToken;
    public final TypeAdapterFactory skipPast;
    public final boolean nullSafe;

    public SerializerTreeAdapter(SerializerDelegate serializer, Gson gson, TypeToken typeToken,
            TypeAdapterFactory skipPast, boolean nullSafe) {
        this.serializer = serializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.skipPast = skipPast;
        this.nullSafe = nullSafe;
    }

    /**
     * The delegate adapter is looked up again on every read, because nothing is cached in this
     * class.
     */
    @Override
    public Object read(JsonReaderAdapter reader) throws MalformedURLException, UnknownHostException, JsonIoException {
        return gson.getDelegateAdapter(skipPast, typeToken).read(reader);
    }

    @Override
    public void write(JsonValueWriter writer, Object value) throws IOException {
        // When nullSafe is false, a null value still goes to the serializer, which then chooses
        // the tree that stands for null.
        if (nullSafe && value == null) {
            writer.nullValue();
            return;
        }
        // The serializer gets the full Type, generic arguments included, rather than rawType. The
        // whole tree is built before any of it is written.
        Streams.write(serializer.serialize(value, typeToken.type), writer.out);
    }
}

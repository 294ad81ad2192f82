package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Wraps a type adapter so that JSON null reads as null and null writes as JSON null, without
 * reaching the wrapped adapter.
 */
public final class NullSafeAdapter extends TypeAdapter {
    public final TypeAdapter delegate;

    public NullSafeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(JsonReaderAdapter reader) throws MalformedURLException, UnknownHostException, JsonIoException {
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        return delegate.read(reader);
    }

    @Override
    public void write(JsonValueWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            delegate.write(writer, value);
        }
    }
}

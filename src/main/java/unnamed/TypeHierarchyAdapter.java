package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * The adapter a type hierarchy factory hands out for one subtype: its factory's adapter, refusing a
 * value read that is not of the type asked for.
 */
public final class TypeHierarchyAdapter extends TypeAdapter {
    public final SingleTypeFactory factory;
    public final Class requestedType;

    public TypeHierarchyAdapter(SingleTypeFactory factory, Class requestedType) {
        this.factory = factory;
        this.requestedType = requestedType;
    }

    @Override
    public Object read(JsonReaderAdapter reader) throws MalformedURLException, UnknownHostException, JsonIoException {
        Object result = factory.adapter.read(reader);
        if (result != null && !requestedType.isInstance(result)) {
            throw new JsonRuntimeException("Expected a " + requestedType.getName() + " but was "
                    + result.getClass().getName() + "; at path " + reader.getPath());
        }
        return result;
    }

    @Override
    public void write(JsonValueWriter writer, Object value) throws IOException {
        factory.adapter.write(writer, value);
    }
}

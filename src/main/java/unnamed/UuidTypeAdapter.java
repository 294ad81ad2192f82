/*
 * Reads and writes UUID values as JSON strings, mapping JSON null to a null UUID in both
 * directions.
 */
package unnamed;

import java.io.IOException;
import java.util.UUID;

public class UuidTypeAdapter extends ValueAdapter {

    @Override
    public final Object read(JsonReaderAdapter jsonReaderAdapter) {
        // Token code 9 is consumed as a null value.
        if (jsonReaderAdapter.peek() == 9) {
            jsonReaderAdapter.nextNull();
            return null;
        }
        String uuid = jsonReaderAdapter.nextString();
        try {
            return UUID.fromString(uuid);
        } catch (IllegalArgumentException e) {
            // A malformed string is wrapped together with the reader's path, and the parse error
            // is kept as the cause.
            throw new JsonRuntimeException(StringFormatter.builderOf("Failed parsing '", uuid, "' as UUID; at path ")
                    .append(jsonReaderAdapter.getPath()).toString(), e);
        }
    }

    @Override
    public final void write(JsonValueWriter jsonValueWriter, Object value) throws IOException {
        UUID id = (UUID) value;
        jsonValueWriter.value(id == null ? null : id.toString());
    }
}

/*
 * Converts a JSON number to a Byte and writes any Number back as a byte, with JSON null passing
 * through as null in both directions.
 */
package unnamed;

import java.io.IOException;

public class ByteTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReaderAdapter jsonReader) {
        // When peek reports token 9, the null is consumed and null is returned instead of reading
        // a number.
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        try {
            int value = jsonReader.nextInt();
            // Accepts -128 through 255. Values above 127 wrap in the cast, so 200 becomes -56,
            // while 256 or -129 throw with the reader's path.
            if (value > 255 || value < -128) {
                throw new JsonRuntimeException(StringBuilders.withValue(value, "Lossy conversion from ", " to byte; at path ")
                        .append(jsonReader.getPath()).toString());
            }
            return Byte.valueOf((byte) value);
        } catch (NumberFormatException e) {
            throw new JsonRuntimeException(e);
        }
    }

    @Override
    public final void write(JsonValueWriter jsonWriter, Object obj) throws IOException {
        Number number = (Number) obj;
        if (number == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(number.byteValue());
        }
    }
}

/*
 * Converts Currency values to and from JSON strings holding their currency code. A code that
 * Currency cannot resolve becomes a JsonRuntimeException naming the bad text and the reader's
 * path.
 */
package unnamed;

import java.io.IOException;
import java.util.Currency;

public class CurrencyAdapter extends TypeAdapter {
	@Override
	public Object read(JsonReaderAdapter reader) {
		String readAsString = reader.nextString();
		try {
			// Currency.getInstance throws IllegalArgumentException for a code it does not
			// recognise, which is caught below.
			return Currency.getInstance(readAsString);
		} catch (IllegalArgumentException x) {
			throw new JsonRuntimeException(StringFormatter.concat("Failed parsing '", readAsString, "' as Currency; at path ").append(reader.getPath()).toString(), x);
		}
	}

	@Override
	public void write(JsonValueWriter writer, Object val) throws IOException {
		writer.value(((Currency) val).getCurrencyCode());
	}
}

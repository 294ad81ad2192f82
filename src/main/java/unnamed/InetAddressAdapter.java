/*
 * Converts between JSON strings and InetAddress, mapping null to null in both directions.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * InetAddress adapter
 */
public class InetAddressAdapter extends ValueAdapter {
    @Override
    public final Object read(final JsonReaderAdapter reader) throws UnknownHostException {
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        // getByName may resolve a host name, not only parse an address literal, and throws
        // UnknownHostException when that fails.
        return InetAddress.getByName(reader.nextString());
    }

    @Override
    public final void write(final JsonValueWriter out, final Object value) throws IOException {
        final InetAddress inetAddress = (InetAddress)value;
        out.value((String)((inetAddress == null) ? null : inetAddress.getHostAddress()));
    }
}

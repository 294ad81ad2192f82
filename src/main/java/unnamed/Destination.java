package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Where a transport sends its events: a backend's name and its extras (may be null).
 */
public final class Destination {
    /** The encodings a destination takes. */
    public static final Set<Encoding> supportedEncodings =
            new HashSet<>(Arrays.asList(new Encoding("proto"), new Encoding("json")));

    public final String name;
    public final String extras;

    public Destination(String name, String extras) {
        this.name = name;
        this.extras = extras;
    }
}

package unnamed;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.maplibre.android.camera.CameraPosition;

/**
 * The map's values as the host reads them.
 */
public final class Converters {
    private Converters() {
    }

    /** The camera as a map of target ([latitude, longitude]), zoom, bearing and tilt. */
    public static Map convert(CameraPosition camera) {
        Map map = new LinkedHashMap();
        map.put("target", Arrays.asList(camera.target.latitude, camera.target.longitude));
        map.put("zoom", camera.zoom);
        map.put("bearing", camera.bearing);
        map.put("tilt", camera.tilt);
        return map;
    }
}

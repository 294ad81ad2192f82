package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngQuad;

/**
 * Turns the host's image source corners into the map's.
 */
public final class QuadConversions {
    private QuadConversions() {
    }

    /** Each corner as a LatLng, in the given order. */
    public static List corners(QuadCoordinates coordinates) {
        List points = new ArrayList();
        for (Object corner : coordinates.corners) {
            List pair = (List) corner;
            points.add(new LatLng(((Number) pair.get(0)).doubleValue(), ((Number) pair.get(1)).doubleValue()));
        }
        return points;
    }

    public static LatLngQuad toLatLngQuad(QuadCoordinates coordinates) {
        List points = corners(coordinates);
        return new LatLngQuad((LatLng) points.get(0), (LatLng) points.get(1), (LatLng) points.get(2), (LatLng) points.get(3));
    }
}

package unnamed;

import java.util.List;

/**
 * The corners of an image source as the host gives them: top left, top right, bottom right and
 * bottom left, each a [latitude, longitude] list.
 */
public final class QuadCoordinates {
    public final List corners;

    public QuadCoordinates(List corners) {
        this.corners = corners;
    }
}

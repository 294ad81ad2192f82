/*
 * Shared setup for the map tests: builds a plug-in from a small inline style, keeps its API and
 * controller in fields that each test reads, and offers helpers to drain the main looper and to
 * capture a call's reply. start replaces those fields, so every call after a restart goes to the
 * new plug-in. Work posted to the main looper runs only when idle is called.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Starts the plug-in as the host does, on a style with a vector, an image source and two layers. */
abstract class MapTestBase {
    /**
     * The "labels" layer takes its text from the name property of the "places" source layer in
     * "tiles", which the language test rewrites.
     */
    static final String STYLE = "{\"version\":8,\"sources\":{"
            + "\"tiles\":{\"type\":\"vector\",\"url\":\"https://tiles.invalid/v.json\"},"
            + "\"photo\":{\"type\":\"image\",\"url\":\"p.png\",\"coordinates\":[[0,1],[1,1],[1,0],[0,0]]}},"
            + "\"layers\":[{\"id\":\"land\",\"type\":\"background\"},{\"id\":\"labels\",\"type\":\"symbol\","
            + "\"source\":\"tiles\",\"source-layer\":\"places\",\"layout\":{\"text-field\":[\"get\",\"name\"]}}]}";
    /**
     * Two point features whose ids have different JSON types, the number 1 and the string "b".
     */
    static final String ROADS = "{\"type\":\"FeatureCollection\",\"features\":["
            + "{\"type\":\"Feature\",\"id\":1,\"properties\":{\"kind\":\"main\"},\"geometry\":{\"type\":\"Point\",\"coordinates\":[1,2]}},"
            + "{\"type\":\"Feature\",\"id\":\"b\",\"properties\":{},\"geometry\":{\"type\":\"Point\",\"coordinates\":[3,4]}}]}";
    MapPlugin plugin;
    MapHostApi api;
    MapController controller;

    @Before
    public void startPlugin() {
        plugin = start(false);
        idle();
    }

    MapPlugin start(boolean myLocationEnabled) {
        MapPlugin started = new MapPlugin(RuntimeEnvironment.getApplication(),
                Map.of("style", STYLE, "target", List.of(0.0, 0.0), "zoom", 2.0, "myLocationEnabled", myLocationEnabled), null);
        api = started.api;
        controller = started.controller;
        // Lays the view out at 800 by 600 pixels, the size the visible-region figures depend on.
        controller.mapView.layout(0, 0, 800, 600);
        return started;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records the one reply of a call. */
    static final class Reply implements MethodResult {
        Object value;
        String code;
        String message;
        /**
         * Counts every answer, so a test can check that a call was answered exactly once, or not
         * yet.
         */
        int replies;

        @Override
        public void success(Object result) {
            value = result;
            replies++;
        }

        @Override
        public void error(String errorCode, CharSequence errorMessage, Object errorDetails) {
            code = errorCode;
            message = String.valueOf(errorMessage);
            replies++;
        }
    }

    /**
     * The call runs at once on the calling thread; answers posted for later land in the same Reply
     * once the looper is idled.
     */
    static Reply call(Consumer<MethodResult> method) {
        Reply reply = new Reply();
        method.accept(reply);
        return reply;
    }
}

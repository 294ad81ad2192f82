/*
 * Runs as a Robolectric test that acts as a host of the map plug-in. It builds a MapPlugin with an
 * inline style, a camera target and a zoom, and lays out its map view. It then sends host calls
 * through the plug-in's api and prints each call's reply. The first three calls are enqueued
 * before the main looper is idled, and the rest after it.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, and no more: it starts the map plug-in under Robolectric, makes a few map calls
 * as a host would and prints each call with its reply. Run it with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class MapExample {
    /**
     * A minimal style with no sources and a single background layer.
     */
    private static final String STYLE = "{\"version\":8,\"sources\":{},"
            + "\"layers\":[{\"id\":\"land\",\"type\":\"background\",\"paint\":{\"background-color\":\"#eeeeee\"}}]}";
    /**
     * One LineString feature with id 1 and kind "main", which the line layer's filter matches.
     */
    private static final String ROADS = "{\"type\":\"FeatureCollection\",\"features\":["
            + "{\"type\":\"Feature\",\"id\":1,\"properties\":{\"kind\":\"main\"},"
            + "\"geometry\":{\"type\":\"LineString\",\"coordinates\":[[2.29,48.85],[2.35,48.86]]}}]}";

    private MapHostApi api;

    /** One host call: the reply goes to a function, which prints it ([value], or [code, message, details]). */
    private void call(String method, Consumer<MethodResult> handler) {
        // Kotlin function arguments must return Unit, hence Unit.INSTANCE; the second function
        // receives the MethodResult that the handler completes.
        api.enqueue(method, reply -> {
            String text = String.valueOf(reply);
            // A reply with a line break prints only its first line plus " ...]", so "[a\nb]"
            // prints as "[a ...]".
            System.out.println(method + " -> " + (text.contains("\n") ? text.substring(0, text.indexOf('\n')) + " ...]" : text));
            return Unit.INSTANCE;
        }, result -> {
            handler.accept((MethodResult) result);
            return Unit.INSTANCE;
        });
    }

    @Test
    public void run() {
        MapPlugin plugin = new MapPlugin(RuntimeEnvironment.getApplication(),
                Map.of("style", STYLE, "target", List.of(48.85, 2.32), "zoom", 12.0), null);
        // Gives the map view a 1080 by 1920 pixel frame before any call.
        plugin.controller.mapView.layout(0, 0, 1080, 1920);
        api = plugin.api;
        call("waitForMap", api::waitForMap);
        call("addGeoJsonSource", r -> api.addGeoJsonSource("roads", ROADS, r));
        // The filter keeps only features whose "kind" property equals "main".
        call("addLineLayer", r -> api.addLineLayer("roads", "road-lines", null, null, 10.0, 18.0,
                "[\"==\", [\"get\", \"kind\"], \"main\"]", true, Map.of("line-width", 3.0, "line-color", "#d03030"), r));
        System.out.println("(the map view hands over its map)");
        // Runs the tasks pending on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        call("addCircleLayer", r -> api.addCircleLayer("roads", "road-ends", "road-lines", null, null, null, null, false, null, r));
        call("getLayerIds", api::getLayerIds);
        call("getSourceIds", api::getSourceIds);
        call("getVisibleRegion", api::getVisibleRegion);
        call("getCameraPosition", api::getCameraPosition);
        // No earlier call adds a layer named "nowhere".
        call("moveLayer", r -> api.moveLayer("road-ends", "nowhere", r));
        call("addFillLayer", r -> api.addFillLayer("roads", "areas", "nowhere", null, null, null, null, false, null, r));
    }
}

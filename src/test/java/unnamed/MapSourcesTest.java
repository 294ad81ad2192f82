/*
 * Checks the source calls of the host API against the base style, which already holds the "tiles"
 * vector source and the "photo" image source. Each call is answered synchronously into a recording
 * Reply, and the effect is read back from the controller's style and its bookkeeping maps
 * (geoJsonBySource, trackedSources, imageQuads). The tests cover whole GeoJSON sources and
 * single-feature edits, sources added from style JSON, global state, image source updates, feature
 * state, and the error codes returned for bad input.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.ImageSource;
import org.maplibre.android.style.sources.Source;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapSourcesTest extends MapTestBase {
    /**
     * The ROADS feature with id "b", moved from [3,4] to [5,6].
     */
    private static final String MOVED = "{\"type\":\"Feature\",\"id\":\"b\",\"properties\":{},\"geometry\":{\"type\":\"Point\",\"coordinates\":[5,6]}}";
    /**
     * Corners for the image source; the test below expects a top-left latitude of 2.0 from them.
     */
    private static final QuadCoordinates QUAD = new QuadCoordinates(List.of(List.of(2, 0), List.of(2, 2), List.of(0, 2), List.of(0, 0)));

    @Test
    public void addsSetsAndEditsGeoJsonSources() {
        call(r -> api.addGeoJsonSource("roads", ROADS, r));
        GeoJsonSource source = (GeoJsonSource) controller.style.getSource("roads");
        // A new GeoJSON source is listed after the two sources that came with the style.
        assertEquals(List.of("tiles", "photo", "roads"), call(api::getSourceIds).value);
        // The source must be created with synchronous updates off.
        assertEquals(false, source.options.get("synchronousUpdate"));
        call(r -> api.setGeoJsonFeature("roads", MOVED, r));
        FeatureCollection features = FeatureCollection.parse(source.getData());
        assertEquals(JsonParser.parseString(MOVED), JsonParser.parseString((String) features.features.get(1)));
        // The same point under the numeric id 1 replaces only the first feature: the "b" feature
        // set just before stays at index 1, so a numeric id doesn't match a string id.
        call(r -> api.setGeoJsonFeature("roads", MOVED.replace("\"b\"", "1"), r));
        features = FeatureCollection.parse(source.getData());
        assertEquals(JsonParser.parseString(MOVED), JsonParser.parseString((String) features.features.get(1)));
        assertTrue(((String) features.features.get(0)).contains("[5,6]"));
        call(r -> api.setGeoJsonSource("roads", "{\"type\":\"FeatureCollection\",\"features\":[]}", r));
        assertEquals("{\"type\":\"FeatureCollection\",\"features\":[]}", source.getData());
        assertEquals(true, call(r -> api.editGeoJsonSource("roads", ROADS, r)).value);
        assertEquals(ROADS, source.getData());
        // After switching the source to a URL, the controller keeps no cached GeoJSON for it.
        assertEquals(true, call(r -> api.editGeoJsonUrl("roads", "https://data.invalid/roads.json", r)).value);
        assertEquals("https://data.invalid/roads.json", source.getUrl());
        assertNull(controller.geoJsonBySource.get("roads"));
        // The edit calls answer false, not an error, when the source is unknown.
        assertEquals(false, call(r -> api.editGeoJsonSource("nowhere", ROADS, r)).value);
        // With the restarted map's style not loaded yet, both edit calls answer false.
        start(false);
        assertEquals(false, call(r -> api.editGeoJsonSource("roads", ROADS, r)).value);
        assertEquals(false, call(r -> api.editGeoJsonUrl("roads", "https://data.invalid/r.json", r)).value);
    }

    @Test
    public void addsSourcesFromStyleJsonAndSetsGlobalState() {
        // The source is given as style JSON; a geojson type with inline data yields a
        // GeoJsonSource holding that data, and its id is recorded in trackedSources.
        assertNull(call(r -> api.addSource("dots", "{\"type\":\"geojson\",\"data\":" + ROADS + "}", r)).value);
        assertTrue(controller.trackedSources.contains("dots"));
        assertEquals(JsonParser.parseString(ROADS), JsonParser.parseString(((GeoJsonSource) controller.style.getSource("dots")).getData()));
        // tryAddSource answers false instead of an error when the id is already taken.
        assertEquals(false, call(r -> api.tryAddSource("dots", "{\"type\":\"vector\"}", r)).value);
        // A string data value is used as the source URL, so no GeoJSON is cached for this source.
        call(r -> api.addSource("far", "{\"type\":\"geojson\",\"data\":\"https://data.invalid/x.geojson\"}", r));
        assertEquals("https://data.invalid/x.geojson", ((GeoJsonSource) controller.style.getSource("far")).getUrl());
        assertNull(controller.geoJsonBySource.get("far"));
        assertEquals(true, call(r -> api.tryAddSource("more", "{\"type\":\"vector\",\"url\":\"https://t.invalid\"}", r)).value);
        // An unsupported source type is answered with INVALID_ARGUMENT.
        assertEquals("INVALID_ARGUMENT", call(r -> api.addSource("x", "{\"type\":\"heatmap\"}", r)).code);
        // The value is JSON text, so the string carries its own quotes.
        call(r -> api.setGlobalState("mode", "\"night\"", r));
        assertEquals("night", controller.style.getGlobalState("mode").getAsString());
    }

    @Test
    public void updatesTheImageSourceAndFeatureState() {
        // A 4 by 4 PNG made on the spot; the class's native graphics mode lets it be encoded and
        // decoded into real pixels.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        assertNull(call(r -> api.updateImageSource("photo", bytes, (long) bytes.length, QUAD, r)).code);
        ImageSource image = (ImageSource) controller.style.getSource("photo");
        assertEquals(4, image.getImage().getWidth());
        assertEquals(2.0, image.getCoordinates().topLeft.latitude, 0.0);
        // The controller keeps the very coordinates object that was applied to the source.
        assertSame(image.getCoordinates(), controller.imageQuads.get("photo"));

        Source tiles = controller.style.getSource("tiles");
        // On a vector source, feature state is kept per source layer, here "places".
        call(r -> api.setFeatureState("tiles", "7", Map.of("hover", true, "rank", 2), "places", r));
        assertEquals(JsonParser.parseString("{\"hover\":true,\"rank\":2}"), tiles.getFeatureState("places", "7"));
        call(r -> api.removeFeatureState("tiles", "7", "hover", "places", r));
        assertEquals(JsonParser.parseString("{\"rank\":2}"), tiles.getFeatureState("places", "7"));
        // A null id and a null key together clear all state in that source layer.
        call(r -> api.removeFeatureState("tiles", null, null, "places", r));
        assertNull(tiles.getFeatureState("places", "7"));
        call(r -> api.addGeoJsonSource("roads", ROADS, r));
        // On a GeoJSON source the source-layer argument is dropped, so the state is read back with
        // a null layer.
        call(r -> api.setFeatureState("roads", "1", Map.of("on", 1), "ignored", r));
        assertEquals(JsonParser.parseString("{\"on\":1}"), controller.style.getSource("roads").getFeatureState(null, "1"));
    }

    @Test
    public void rejectsBadSourceInput() throws InterruptedException {
        call(r -> api.addGeoJsonSource("roads", ROADS, r));
        // Adding a second source under an id already in use fails with SOURCE_ADD_FAILED.
        assertEquals("SOURCE_ADD_FAILED", call(r -> api.addGeoJsonSource("roads", ROADS, r)).code);
        Reply[] offMain = new Reply[1];
        Reply[] offMainFeature = new Reply[1];
        // Updates issued from a thread other than the main one are refused with
        // SOURCE_UPDATE_FAILED, and the [3,4] check after the join shows the data is left as it
        // was.
        Thread worker = new Thread(() -> {
            offMain[0] = call(r -> api.setGeoJsonSource("roads", "{}", r));
            offMainFeature[0] = call(r -> api.setGeoJsonFeature("roads", MOVED, r));
        });
        worker.start();
        worker.join();
        assertEquals("SOURCE_UPDATE_FAILED", offMain[0].code);
        assertEquals("SOURCE_UPDATE_FAILED", offMainFeature[0].code);
        assertTrue(controller.getFeatureCollection("roads").toJson().contains("[3,4]"));
        // A bare geometry instead of a Feature, and text that doesn't parse, both give
        // INVALID_GEOJSON.
        assertEquals("INVALID_GEOJSON", call(r -> api.setGeoJsonFeature("roads", "{\"type\":\"Point\"}", r)).code);
        assertEquals("INVALID_GEOJSON", call(r -> api.setGeoJsonFeature("roads", "{oops", r)).code);
        // An id that matches no feature still gets exactly one reply and leaves the data
        // unchanged.
        Reply unknownId = call(r -> api.setGeoJsonFeature("roads", MOVED.replace("\"b\"", "\"zz\""), r));
        assertEquals(1, unknownId.replies);
        assertEquals(ROADS, ((GeoJsonSource) controller.style.getSource("roads")).getData());
        // Single-feature edits apply only to GeoJSON sources, so the vector source counts as not
        // found.
        assertEquals("SOURCE_NOT_FOUND", call(r -> api.setGeoJsonFeature("tiles", MOVED, r)).code);
        assertEquals("INVALID_ARGUMENT", call(r -> api.setGlobalState("mode", "{oops", r)).code);
        // A first corner of (95, 0) makes the quad invalid, and it is refused before any image
        // bytes are looked at.
        QuadCoordinates bad = new QuadCoordinates(List.of(List.of(95, 0), List.of(2, 2), List.of(0, 2), List.of(0, 0)));
        assertEquals("INVALID_ARGUMENT", call(r -> api.updateImageSource("photo", null, null, bad, r)).code);
        // Bytes that don't decode as an image give INVALID_IMAGE and leave the source without an
        // image.
        assertEquals("INVALID_IMAGE", call(r -> api.updateImageSource("photo", new byte[] {1, 2, 3}, 3L, QUAD, r)).code);
        assertNull(((ImageSource) controller.style.getSource("photo")).getImage());
        assertEquals("SOURCE_NOT_FOUND", call(r -> api.updateImageSource("tiles", null, null, QUAD, r)).code);
        // Removing a key without naming a feature id is refused.
        assertEquals("INVALID_ARGUMENT", call(r -> api.removeFeatureState("tiles", null, "hover", "places", r)).code);
        assertEquals("SOURCE_NOT_FOUND", call(r -> api.setFeatureState("nowhere", "1", Map.of(), null, r)).code);
        // NaN can't be stored as feature state.
        assertEquals("INVALID_ARGUMENT", call(r -> api.setFeatureState("tiles", "1", Map.of("x", Double.NaN), "places", r)).code);
    }
}

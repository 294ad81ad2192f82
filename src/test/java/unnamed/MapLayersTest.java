/*
 * Checks the layer API of the map controller. Every layer kind is added, and the tests check the
 * resulting layer order, zoom range, filter, paint properties, source layer and interactive-layer
 * tracking. Layers are moved below one another or to the top. The error codes returned for
 * clashes, unknown ids, bad filters, wrong properties and a style that is not ready are checked
 * too.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.style.layers.Layer;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapLayersTest extends MapTestBase {
    /**
     * The filter is passed as a JSON string and compared as a parsed tree once it is on the layer.
     */
    private static final String FILTER = "[\"==\", [\"get\", \"kind\"], \"main\"]";

    @Test
    public void addsEachLayerKindWithItsSettings() {
        call(r -> api.addGeoJsonSource("roads", ROADS, r));
        // 10.0 and 18.5 become the min and max zoom. true marks the layer interactive, so its id
        // and filter are also recorded on the controller.
        Reply line = call(r -> api.addLineLayer("roads", "line", null, null, 10.0, 18.5, FILTER, true, Map.of("line-width", 2.0), r));
        call(r -> api.addFillExtrusionLayer("roads", "extrusion", null, null, null, null, null, false, Map.of("fill-extrusion-height", 5.0), r));
        // "labels" places the new layer below the existing labels layer, and "places" becomes its
        // source layer.
        call(r -> api.addSymbolLayer("tiles", "symbol", "labels", "places", null, null, null, false, Map.of("text-size", 12.0), r));
        call(r -> api.addCircleLayer("roads", "circle", null, null, null, null, null, false, null, r));
        call(r -> api.addFillLayer("roads", "fill", null, null, null, null, null, false, Map.of("fill-color", "#00ff00"), r));
        // The sky background goes below the existing land layer.
        Reply sky = call(r -> api.addBackgroundLayer("sky", "land", 1.0, null, Map.of("background-color", "#8888ff"), r));
        call(r -> api.addRasterLayer("raster", "photo", null, null, 5.0, r));
        call(r -> api.addRasterSourceLayer("raster2", "photo", 2.0, null, r));
        // Each call is expected to reply exactly once.
        assertEquals(1, line.replies);
        assertEquals(1, sky.replies);
        // sky sits below land and symbol sits below labels. Layers added with no below-id are
        // stacked on top in call order.
        assertEquals(List.of("sky", "land", "symbol", "labels", "line", "extrusion", "circle", "fill", "raster", "raster2"),
                call(api::getLayerIds).value);
        Layer added = controller.style.getLayer("line");
        assertEquals(10f, added.getMinZoom(), 0f);
        assertEquals(18.5f, added.getMaxZoom(), 0f);
        assertEquals(JsonParser.parseString(FILTER), added.getFilter());
        assertEquals(2.0, added.getProperties().get("line-width"));
        assertEquals("places", controller.style.getLayer("symbol").getSourceLayer());
        assertEquals(5f, controller.style.getLayer("raster").getMaxZoom(), 0f);
        assertEquals(List.of("line"), List.copyOf(controller.interactiveLayerIds));
        assertEquals(JsonParser.parseString(FILTER), controller.layerFilters.get("line"));
    }

    @Test
    public void movesALayerBelowAnotherOrOnTop() {
        // A null target moves land to the top.
        call(r -> api.moveLayer("land", null, r));
        assertEquals(List.of("labels", "land"), call(api::getLayerIds).value);
        // labels is already below land, so the order does not change.
        call(r -> api.moveLayer("labels", "land", r));
        assertEquals(List.of("labels", "land"), call(api::getLayerIds).value);
        call(r -> api.moveLayer("land", "labels", r));
        assertEquals(List.of("land", "labels"), call(api::getLayerIds).value);
    }

    @Test
    public void rejectsWhatTheStyleCannotTake() {
        // labels already exists in the style, so adding a layer with that id is refused.
        assertEquals("LAYER_ALREADY_EXISTS", call(r -> api.addFillLayer("tiles", "labels", null, null, null, null, null, false, null, r)).code);
        assertEquals("SOURCE_NOT_FOUND", call(r -> api.addCircleLayer("nowhere", "c", null, null, null, null, null, false, null, r)).code);
        assertEquals("SOURCE_NOT_FOUND", call(r -> api.addRasterSourceLayer("r", "nowhere", null, null, r)).code);
        // A JSON object filter and a truncated array are both rejected.
        assertEquals("INVALID_FILTER", call(r -> api.addLineLayer("tiles", "l", null, null, null, null, "{\"a\":1}", false, null, r)).code);
        assertEquals("INVALID_FILTER", call(r -> api.addLineLayer("tiles", "l", null, null, null, null, "[\"==\"", false, null, r)).code);
        // A fill-extrusion property is not accepted on a fill layer.
        assertEquals("INVALID_PROPERTY", call(r -> api.addFillLayer("tiles", "f", null, null, null, null, null, false, Map.of("fill-extrusion-height", 1), r)).code);
        assertEquals("LAYER_NOT_FOUND", call(r -> api.moveLayer("nowhere", null, r)).code);
        assertEquals("LAYER_NOT_FOUND", call(r -> api.moveLayer("land", "nowhere", r)).code);
        // None of the rejected calls changed the layer order.
        assertEquals(List.of("land", "labels"), call(api::getLayerIds).value);
        start(false);
        // Every call, including getLayerIds, returns STYLE_NOT_READY, and no filter is recorded.
        assertEquals("STYLE_NOT_READY", call(r -> api.addLineLayer("tiles", "l", null, null, null, null, null, false, null, r)).code);
        assertEquals("STYLE_NOT_READY", call(r -> api.addBackgroundLayer("b", null, null, null, null, r)).code);
        assertEquals("STYLE_NOT_READY", call(r -> api.addRasterLayer("r", "photo", null, null, null, r)).code);
        assertEquals("STYLE_NOT_READY", call(r -> api.moveLayer("land", null, r)).code);
        assertEquals("STYLE_NOT_READY", call(api::getLayerIds).code);
        assertTrue(controller.layerFilters.isEmpty());
    }
}

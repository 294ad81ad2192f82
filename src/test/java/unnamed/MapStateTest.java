/*
 * Covers host API calls that read or change map-wide state: style and camera reads, the visible
 * region, label language, connectivity, the offline database, pausing and resuming, the last
 * location, location provider broadcasts, the HTTP client config, and asset images chosen by
 * screen density. Most tests use the plug-in the base class started with location off and check
 * the effects in its controller. Some restart it with start(true), or build their own plug-in with
 * a change listener or a custom asset context. HttpClientManager.config is static, so the test
 * that changes it puts the old value back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MapStateTest extends MapTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsTheMapAndItsStyle() {
        assertEquals(STYLE, call(api::getStyleJson).value);
        // A style given as JSON has no URI, so the URI read answers an empty string.
        assertEquals("", call(api::getStyleUri).value);
        assertEquals(false, call(api::isTelemetryEnabled).value);
        // Enabling telemetry still sends exactly one reply.
        Reply noOp = call(r -> api.setTelemetryEnabled(true, r));
        assertEquals(1, noOp.replies);
        assertEquals(Map.of("target", List.of(0.0, 0.0), "zoom", 2.0, "bearing", 0.0, "tilt", 0.0), call(api::getCameraPosition).value);
        // 800 x 600 pixels at zoom 2 (2048-pixel world) around 0, 0.
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * 300 / 1024)));
        BoundsResult region = (BoundsResult) call(api::getVisibleRegion).value;
        assertEquals(-lat, region.southwest.latitude, 1e-9);
        // 400 pixels out of a 2048-pixel world is 400 / 2048 * 360 = 70.3125 degrees of longitude
        // on each side.
        assertEquals(-70.3125, region.southwest.longitude, 1e-9);
        assertEquals(lat, region.northeast.latitude, 1e-9);
        assertEquals(70.3125, region.northeast.longitude, 1e-9);
        // Without idling, the restarted map has no style: source and URI reads fail with
        // STYLE_NOT_READY, while the style JSON read answers null.
        start(false);
        assertEquals("STYLE_NOT_READY", call(api::getSourceIds).code);
        assertEquals("STYLE_NOT_READY", call(api::getStyleUri).code);
        assertNull(call(api::getStyleJson).value);
    }

    @Test
    public void setsLanguageConnectivityAndOfflineDatabase() {
        // With a French default locale, the label text-field becomes a coalesce of "name:fr" that
        // falls back to "name".
        Locale.setDefault(Locale.FRANCE);
        call(api::setMapLanguageFromDevice);
        assertEquals(JsonParser.parseString("[\"coalesce\",[\"get\",\"name:fr\"],[\"get\",\"name\"]]"),
                controller.style.getLayer("labels").getProperties().get("text-field"));
        org.maplibre.android.net.ConnectivityReceiver connectivity = org.maplibre.android.net.ConnectivityReceiver.instance(controller.context);
        // The receiver is marked offline first, so setOnline must both report connected and flag
        // that the program set it.
        connectivity.setConnected(false);
        call(api::setOnline);
        assertTrue(connectivity.connectivitySetByProgram && connectivity.isConnected());
        OfflineManager offline = OfflineManager.Companion.getInstance(controller.context);
        // Region metadata bytes come back as a UTF-8 string, and the id comes back as a long.
        offline.regions.add(new OfflineRegion(3, "paris".getBytes(StandardCharsets.UTF_8)));
        assertEquals(List.of(Map.of("id", 3L, "metadata", "paris")), call(api::getOfflineRegions).value);
        call(api::resetOfflineDatabase);
        assertEquals(List.of(), call(api::getOfflineRegions).value);
        start(false);
        // A map whose style hasn't loaded answers LOCALIZATION_ERROR.
        assertEquals("LOCALIZATION_ERROR", call(api::setMapLanguageFromDevice).code);
    }

    @Test
    public void pausesAndResumesTheRendererAndLocation() {
        // Location on and the looper idled, so renderer and location updates are running before
        // the first pause.
        start(true);
        idle();
        call(api::pauseMap);
        // A second pause in a row must leave the state as the first one did.
        call(api::pauseMap);
        assertTrue(controller.mapView.mapRenderer.paused);
        assertFalse(controller.rendererRunning || controller.locationComponent.started || controller.locationUpdatesActive);
        call(api::resumeMap);
        assertFalse(controller.mapView.mapRenderer.paused || controller.paused);
        assertTrue(controller.rendererRunning && controller.locationComponent.started && controller.locationUpdatesActive);
        call(api::pauseMap);
        // With the lifecycle only at STARTED, resume clears the paused flag but leaves the
        // renderer stopped.
        controller.lifecycle.setCurrentState(LifecycleState.STARTED);
        call(api::resumeMap);
        assertFalse(controller.paused || controller.rendererRunning);
    }

    @Test
    public void answersTheLastLocation() {
        // The GPS provider is off, so the answer is LOCATION_DISABLED.
        assertEquals("LOCATION_DISABLED", call(api::getLastLocation).code);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        start(true);
        idle();
        // The provider is on but no fix has arrived yet.
        assertEquals("LOCATION_UNAVAILABLE", call(api::getLastLocation).code);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.85);
        location.setLongitude(2.35);
        shadowOf(manager).simulateLocation(location);
        idle();
        assertEquals("[48.85, 2.35]", call(api::getLastLocation).value.toString());
        // While paused, the answer comes from the manager's newer last known fix, one second later
        // and at 50.0.
        call(api::pauseMap);
        location.setLatitude(50.0);
        location.setTime(location.getTime() + 1000);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        assertEquals("[50.0, 2.35]", call(api::getLastLocation).value.toString());
    }

    @Test
    public void passesLocationProviderChangesToTheHost() {
        List<Object> changes = new ArrayList<>();
        Context app = RuntimeEnvironment.getApplication();
        // The third constructor argument gets provider changes; enabling GPS and sending the
        // broadcast must deliver exactly one change, the value 1.
        new MapPlugin(app, Map.of("style", STYLE, "target", List.of(0.0, 0.0)), changes::add);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        idle();
        assertEquals(List.of(1), changes);
    }

    @Test
    public void updatesAndReadsTheHttpClientConfig() {
        HttpClientConfig old = HttpClientManager.config;
        try {
            // Afterwards the config reports maxRequests 8 and the header map as given.
            call(r -> api.updateHttpClientConfig(8L, 2L, Map.of("X-Key", "k"), "tiles\\.invalid", r));
            Map value = (Map) call(api::getHttpClientConfig).value;
            assertEquals(8, value.get("maxRequests"));
            assertEquals(Map.of("X-Key", "k"), value.get("headers"));
            // A count of 2^40, beyond the range of an int, is refused with the "error" code.
            assertEquals("error", call(r -> api.updateHttpClientConfig(1L << 40, null, null, null, r)).code);
            Reply zero = call(r -> api.updateHttpClientConfig(0L, null, null, null, r));
            assertEquals("error maxRequests must be >= 1 (got 0)", zero.code + " " + zero.message);
            // Both refused updates leave the config as it was read above.
            assertEquals(value, HttpClientManager.config.value);
        } finally {
            HttpClientManager.config = old;
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addsTheAssetImageOfTheFittingDensity() throws Exception {
        // Builds a zip with the layout of an APK: pin.png at the top of "icons" and in the 1.0x,
        // 3.0x and 4x folders, each a square PNG whose side (1 to 4, in names order) tells which
        // file was chosen.
        File apk = folder.newFile("assets.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (String dir : new String[] {"assets/", "assets/icons/", "assets/icons/1.0x/", "assets/icons/3.0x/", "assets/icons/4x/"}) {
                zip.putNextEntry(new ZipEntry(dir));
            }
            String[] names = {"pin.png", "1.0x/pin.png", "3.0x/pin.png", "4x/pin.png"};
            for (int size = 1; size <= names.length; size++) {
                zip.putNextEntry(new ZipEntry("assets/icons/" + names[size - 1]));
                // Each PNG is compressed straight into the open zip entry.
                Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, zip);
            }
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // The plug-in reads assets through this context, so it sees the zip built above.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        MapPlugin started = new MapPlugin(context, Map.of("style", STYLE, "target", List.of(0.0, 0.0)), null);
        idle();
        call(r -> started.api.addImageFromAsset("icons/pin.png", r));
        // Density 2.0 lies between the 1.0 and 3.0 folders: at 2.0 and above the nearer scale wins, lower on a tie.
        Bitmap image = started.controller.style.getImage("icons/pin.png");
        // Width 2 is the second file written, the 1.0x one, and 160 dpi is the baseline density
        // that matches its 1.0 scale.
        assertEquals(160, image.getDensity());
        assertEquals(2, image.getWidth());
    }
}

/*
 * Stand-in for the map SDK's map view (the real one hosts a native GL surface): a plain view with a
 * renderer that hands its map to a callback from the main thread's queue. It draws nothing.
 */
package org.maplibre.android.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.maps.renderer.MapRenderer;

public final class MapView extends FrameLayout {
    public final MapRenderer mapRenderer = new MapRenderer();
    private final CameraPosition camera;
    private MapLibreMap map;

    public MapView(Context context, CameraPosition camera) {
        super(context);
        this.camera = camera;
    }

    /** Hands the map, made on first use, to the callback once the main thread gets to it. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (map == null) {
                map = new MapLibreMap(this, camera);
            }
            callback.onMapReady(map);
        });
    }
}

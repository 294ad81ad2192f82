package unnamed;

import org.maplibre.android.style.sources.GeoJsonOptions;

/**
 * The options of a GeoJSON source that the plug-in adds.
 */
public final class eb0 extends GeoJsonOptions {
}

/*
 * Stand-in for the map SDK's GeoJsonOptions (the real SDK loads a native renderer that doesn't run
 * off a device): the options of a GeoJSON source by name.
 */
package org.maplibre.android.style.sources;

import java.util.HashMap;

public class GeoJsonOptions extends HashMap<String, Object> {
}

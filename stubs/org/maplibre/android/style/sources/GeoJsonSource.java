/*
 * Stand-in for the map SDK's GeoJsonSource (the real one is a peer of a native style source): it
 * keeps its GeoJSON data or its URL, and its options.
 */
package org.maplibre.android.style.sources;

public final class GeoJsonSource extends Source {
    public final GeoJsonOptions options;
    private String data;
    private String url;

    public GeoJsonSource(String id, String geoJson, GeoJsonOptions options) {
        super(id);
        this.data = geoJson;
        this.options = options;
    }

    /** Sets the GeoJSON data, in place of any URL. */
    public void setGeoJson(String geoJson) {
        checkThread();
        data = geoJson;
        url = null;
    }

    /** Points the source at a URL, in place of its data. */
    public void nativeSetUrl(String url) {
        this.url = url;
        data = null;
    }

    public String getData() {
        return data;
    }

    public String getUrl() {
        return url;
    }
}

package unnamed;

/**
 * The plug-in's settings shared by all maps: the transformer that gives an asset's lookup path,
 * by default the asset name unchanged.
 */
public final class MapConfig {
    public static final MapConfig INSTANCE = new MapConfig();

    public volatile UrlTransformer transformer = path -> path;

    private MapConfig() {
    }
}

package unnamed;

/**
 * Turns an asset name into the path it is looked up under.
 */
public interface UrlTransformer {
    String transform(String path);
}

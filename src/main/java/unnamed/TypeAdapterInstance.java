package unnamed;

/**
 * What a TypeAdapterFactory2 makes for one class; the composite factory hands it on as it is.
 */
public interface TypeAdapterInstance {
}

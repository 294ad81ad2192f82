package unnamed;

/**
 * Makes the adapter instance of a class, for the classes it supports.
 */
public interface TypeAdapterFactory2 {
    TypeAdapterInstance create(Class type);

    boolean supports(Class type);
}

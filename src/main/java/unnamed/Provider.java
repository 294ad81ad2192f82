package unnamed;

/**
 * Gives a value on request, in the manner of javax.inject's Provider.
 */
public interface Provider<T> {

    T get();
}

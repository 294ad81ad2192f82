package unnamed;

/**
 * Base of the string helper classes; the helpers are static.
 */
public abstract class BaseStrings {
}

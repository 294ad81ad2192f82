package unnamed;

/**
 * A type adapter of a value written as one JSON string, or JSON null.
 */
public abstract class ValueAdapter extends TypeAdapter {
}

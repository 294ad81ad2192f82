package unnamed;

/**
 * A shared holder of one value, empty until one is set.
 */
public final class PrimaryHolder {

    public Object value;
}

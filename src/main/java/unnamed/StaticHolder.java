package unnamed;

/**
 * Holds the hash of MapConstants' default key, taken once when this class loads (so after
 * MapConstants has set the key).
 */
public final class StaticHolder {

    public static final int value = MapConstants.defaultKey.hashCode();

    private StaticHolder() {
    }
}

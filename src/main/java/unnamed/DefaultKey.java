package unnamed;

/**
 * A marker key, compared by identity; DEFAULT is the key used when none is given.
 */
public final class DefaultKey {

    public static final DefaultKey DEFAULT = new DefaultKey();

    private DefaultKey() {
    }
}

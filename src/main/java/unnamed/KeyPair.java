/*
 * An immutable key that combines a cache key with a boolean, with equality and hashing over both
 * fields.
 */
package unnamed;

public final class KeyPair extends Object {

    public final CacheKeyValue key;

    public final boolean flag;

    public KeyPair(CacheKeyValue key, boolean flag) {
        this.key = key;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal = false;
        if (other instanceof KeyPair) {
            if (((KeyPair) other).key.equals(this.key) && ((KeyPair) other).flag == this.flag) {
                equal = true;
            }

            return equal;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the key's hash with the flag's hash using the 1000003 multiplier. The key must be
        // non-null here and in equals, or a NullPointerException results.
        return (this.key.hashCode() ^ 1000003) * 1000003 ^ Boolean.valueOf(this.flag).hashCode();
    }
}

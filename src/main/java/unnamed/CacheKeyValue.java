package unnamed;

/**
 * A cache key: equal when the values are equal.
 */
public final class CacheKeyValue {

    public final String value;

    public CacheKeyValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CacheKeyValue && ((CacheKeyValue) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}

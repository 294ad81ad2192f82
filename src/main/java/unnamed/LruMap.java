/*
 * Wraps a LinkedHashMap in access order, so each read moves an entry to the end; the defaults are
 * capacity 16 and load factor 0.75.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Holds an access-ordered {@link LinkedHashMap}.
 */
public final class LruMap {
    public final LinkedHashMap entries;
    
    public LruMap(int initialCapacity) {
        this.entries = new LinkedHashMap(initialCapacity, 0.75f, true);
    }
    
    public LruMap() {
        this(16);
    }
}

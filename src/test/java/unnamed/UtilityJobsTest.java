/*
 * Unit checks of small helper types: a resource group that closes its handles, equality and text
 * of the default request options, key pairs, access order in an LRU map, text truncation,
 * iteration over an array from an offset, and a few constants.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class UtilityJobsTest {

    @Test
    public void resourceGroupReleasesEveryHandle() {
        ResourceOwner owner = new ResourceOwner();
        List<String> closed = new ArrayList<>();
        ResourceHandle a = new ResourceHandle(owner, () -> closed.add("a"));
        ResourceHandle b = new ResourceHandle(owner, () -> closed.add("b"));
        // Closing the group closes a and then b, in list order, and brings the owner's open count
        // back to zero.
        new ResourceGroup(owner, "k", 0, new ArrayList(List.of(a, b)), new long[2]).close();
        assertEquals(List.of("a", "b"), closed);
        assertEquals(0, owner.openHandles);
    }

    @Test
    public void defaultRequestOptions() {
        DefaultRequestOptions options = new DefaultRequestOptions();
        assertEquals(DefaultRequestOptions.DEFAULT, options);
        assertEquals(DefaultRequestOptions.DEFAULT.hashCode(), options.hashCode());
        // The text must list these three defaults side by side and end with the network cache
        // policy.
        assertTrue(options.toString().contains("transition=NONE, precision=AUTOMATIC, bitmapConfig=ARGB_8888"));
        assertTrue(options.toString().endsWith("networkCachePolicy=ENABLED)"));
    }

    @Test
    public void keyPairMatchesOnKeyAndFlag() {
        KeyPair pair = new KeyPair(new CacheKeyValue("k"), true);
        assertEquals(pair, new KeyPair(new CacheKeyValue("k"), true));
        assertEquals(pair.hashCode(), new KeyPair(new CacheKeyValue("k"), true).hashCode());
        // Pairs are equal only when both the key and the flag match.
        assertNotEquals(pair, new KeyPair(new CacheKeyValue("k"), false));
        assertNotEquals(pair, new KeyPair(new CacheKeyValue("j"), true));
    }

    @Test
    public void lruMapIteratesLeastRecentlyUsedFirst() {
        LruMap map = new LruMap();
        map.entries.put("a", 1);
        map.entries.put("b", 2);
        // Reading "a" moves it to the end, so iteration runs from least to most recently used.
        map.entries.get("a");
        assertEquals(List.of("b", "a"), new ArrayList(map.entries.keySet()));
    }

    @Test
    public void takeAndIterate() {
        // take keeps at most the first n characters and returns shorter text whole.
        assertEquals("ab", TextTruncator.take(2, "abc"));
        assertEquals("abc", TextTruncator.take(9, "abc"));
        // Iteration starts at index 1, so it yields "b" and "c" and then ends.
        Iterator it = new ObjectArrayIterator(new Object[] {"a", "b", "c"}, new ArrayTypeInfo(String.class), 1);
        assertEquals("b", it.next());
        assertEquals("c", it.next());
        assertFalse(it.hasNext());
    }

    @Test
    public void durationBoundsAndMapConstants() {
        assertEquals(Long.MAX_VALUE, Duration.INFINITE);
        // -Long.MAX_VALUE + 2 equals Long.MIN_VALUE + 3.
        assertEquals(-Long.MAX_VALUE + 2, Duration.NEG_INFINITE);
        assertSame(DefaultKey.DEFAULT, MapConstants.defaultKey);
        assertEquals(DefaultKey.DEFAULT.hashCode(), StaticHolder.value);
    }
}

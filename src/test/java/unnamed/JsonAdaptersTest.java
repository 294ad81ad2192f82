/*
 * Checks four type adapters: byte, Currency, InetAddress and UUID. Each is tested through the
 * shared TypeAdapter conversions to and from strings, readers, writers and trees, through the
 * nullSafe wrapper, and through error messages that carry the JSON path. fails returns the message
 * of whatever a call throws, and both checks a tree round trip and returns a string round trip.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.util.Currency;
import java.util.UUID;
import org.junit.Test;

public class JsonAdaptersTest {
    /**
     * Declared to throw Exception so that test lambdas can call methods that throw checked
     * exceptions.
     */
    interface Call { Object run() throws Exception; }

    /**
     * AssertionError is an Error, not an Exception, so the "no failure" error is not caught by the
     * catch block and fails the test.
     */
    static String fails(Call c) {
        try {
            c.run();
        } catch (Exception e) {
            return e.getMessage();
        }
        throw new AssertionError("no failure");
    }

    /**
     * Asserts the tree round trip inline and returns the string round-trip result for the caller
     * to compare.
     */
    static Object both(TypeAdapter a, Object v) throws Exception {
        assertEquals(v, a.fromJsonTree(a.toJsonTree(v)));
        return a.fromJson(a.toJson(v));
    }

    @Test
    public void byteAdapter() throws Exception {
        ByteTypeAdapter a = new ByteTypeAdapter();
        assertEquals((byte) 5, both(a, (byte) 5));
        // Values up to 255 are accepted and wrap into a byte. For example, 200 - 256 gives -56,
        // and on writing 300 - 256 gives 44.
        assertEquals((byte) -56, a.fromJson("200"));
        assertEquals("44", a.toJson(300));
    }

    @Test
    public void currencyAdapter() throws Exception {
        assertEquals(Currency.getInstance("EUR"), both(new CurrencyAdapter(), Currency.getInstance("EUR")));
    }

    @Test
    public void inetAddressAdapter() throws Exception {
        InetAddressAdapter a = new InetAddressAdapter();
        // The IPv6 loopback is written in full, uncompressed form.
        assertEquals("\"0:0:0:0:0:0:0:1\"", a.toJson(InetAddress.getByName("::1")));
        assertEquals(InetAddress.getByName("10.0.0.1"), both(a, InetAddress.getByName("10.0.0.1")));
    }

    @Test
    public void uuidAdapter() throws Exception {
        UUID id = UUID.randomUUID();
        assertEquals("\"" + id + "\"", new UuidTypeAdapter().toJson(id));
        assertEquals(id, both(new UuidTypeAdapter(), id));
    }

    @Test
    public void typeAdapterConversions() throws Exception {
        TypeAdapter a = new CurrencyAdapter();
        Currency usd = Currency.getInstance("USD");
        assertEquals(usd, a.fromJson(new StringReader("\"USD\"")));
        StringWriter out = new StringWriter();
        a.toJson(out, usd);
        assertEquals("\"USD\"", out.toString());
        assertEquals(new JsonPrimitive("USD"), a.toJsonTree(usd));
        TypeAdapter safe = a.nullSafe();
        // Wrapping an already null-safe adapter returns the same instance. The wrapper writes and
        // reads null itself and passes non-null values to the currency adapter.
        assertSame(safe, safe.nullSafe());
        assertEquals("null", safe.toJson(null));
        assertNull(safe.fromJson("null"));
        assertNull(safe.fromJsonTree(JsonNull.INSTANCE));
        assertEquals(usd, safe.fromJson("\"USD\""));
        // An unquoted currency code is rejected as malformed JSON.
        assertTrue(fails(() -> a.fromJson("USD")).contains("malformed JSON"));
    }

    @Test
    public void badInputFailsWithMessageAndPath() {
        TypeAdapter b = new ByteTypeAdapter();
        // 256 is the first value above the accepted range. The string path and the tree path give
        // the same message.
        String lossy = "Lossy conversion from 256 to byte; at path $";
        assertEquals(lossy, fails(() -> b.fromJson("256")));
        assertEquals(lossy, fails(() -> b.fromJsonTree(new JsonPrimitive(256))));
        assertTrue(fails(() -> b.fromJson("-129")).contains("from -129 to"));
        // The reader is positioned inside the array at $.a.b. The first read takes 1, and the
        // second hits 999, so the message carries the path $.a.b[1].
        JsonReaderAdapter nested = new JsonReaderAdapter(new StringReader("{\"a\":{\"b\":[1,999]}}"));
        assertEquals("Lossy conversion from 999 to byte; at path $.a.b[1]", fails(() -> {
            nested.in.beginObject();
            nested.in.nextName();
            nested.in.beginObject();
            nested.in.nextName();
            nested.in.beginArray();
            b.read(nested);
            return b.read(nested);
        }));
        // A fractional number is rejected because the value is read as an int.
        assertTrue(fails(() -> b.fromJson("1.5")).contains("Expected an int but was 1.5"));
        TypeAdapter c = new CurrencyAdapter();
        String cur = "Failed parsing 'XYZ' as Currency; at path $";
        assertEquals(cur, fails(() -> c.fromJson("\"XYZ\"")));
        assertEquals(cur, fails(() -> c.fromJsonTree(new JsonPrimitive("XYZ"))));
        TypeAdapter u = new UuidTypeAdapter();
        String uid = "Failed parsing 'nope' as UUID; at path $";
        assertEquals(uid, fails(() -> u.fromJson("\"nope\"")));
        assertEquals(uid, fails(() -> u.fromJsonTree(new JsonPrimitive("nope"))));
        // The message for an unclosed IPv6 bracket carries no path suffix.
        assertEquals("[1::2: invalid IPv6 address literal", fails(() -> new InetAddressAdapter().fromJson("\"[1::2\"")));
    }

    @Test
    public void nullBothWays() throws Exception {
        // These three adapters write and read null in both string and tree form.
        for (TypeAdapter a : new TypeAdapter[] {new ByteTypeAdapter(), new InetAddressAdapter(), new UuidTypeAdapter()}) {
            assertEquals("null", a.toJson(null));
            assertNull(a.fromJson("null"));
            assertTrue(a.toJsonTree(null).isJsonNull());
            assertNull(a.fromJsonTree(JsonNull.INSTANCE));
        }
        // The currency adapter has no null handling. Writing null throws NullPointerException, and
        // reading null fails with the reader's message for a string read and with a different
        // message for a tree.
        TypeAdapter c = new CurrencyAdapter();
        assertThrows(NullPointerException.class, () -> c.toJson(null));
        assertTrue(fails(() -> c.fromJson("null")).startsWith("Expected a string but was NULL"));
        assertEquals("Expected STRING but was NULL at path $", fails(() -> c.fromJsonTree(JsonNull.INSTANCE)));
    }
}

/*
 * Checks factories that pick a type adapter for a requested type. SingleTypeFactory is tried with
 * the third arguments 0, 1 and 2. With 0 the class must match exactly, with 1 subclasses are
 * accepted and the value's runtime type is checked, and with 2 the full generic type must match.
 * SerializerAdapterFactory wraps a serializer delegate and reads through the next factory.
 * CompositeTypeAdapterFactory uses the first factory that supports a class. The file also covers
 * line-splitting callbacks and JSON parse and tree errors.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.JsonAdaptersTest.fails;

import com.google.gson.JsonPrimitive;
import java.util.*;
import org.junit.Test;

public class JsonFactoriesTest {
    static final TypeAdapter bytes = new ByteTypeAdapter();
    static final TypeToken BYTE = new TypeToken(Byte.class);
    static final Gson GSON = new JsonTreeBuilder().create();
    /**
     * Gson's TypeToken captures the parameterized List<String> type, which is then wrapped in this
     * package's TypeToken.
     */
    static final TypeToken STRINGS = new TypeToken(new com.google.gson.reflect.TypeToken<List<String>>() {}.getType());

    /**
     * Builds a factory that supports exactly one class and always returns made, even when made is
     * null.
     */
    static TypeAdapterFactory2 only(Class type, TypeAdapterInstance made) {
        return new TypeAdapterFactory2() {
            public TypeAdapterInstance create(Class c) { return made; }
            public boolean supports(Class c) { return c == type; }
        };
    }

    @Test
    public void singleTypeFactory() throws Exception {
        assertSame(bytes, new SingleTypeFactory(Byte.class, bytes, 0).create(GSON, BYTE));
        SingleTypeFactory numbers = new SingleTypeFactory(Number.class, bytes, 1);
        assertEquals((byte) 7, numbers.create(GSON, BYTE).fromJson("7"));
        // With 1 an adapter is still returned for Integer, but reading "7" yields a Byte, so the
        // runtime check fails with the mismatch message.
        TypeAdapter ints = numbers.create(GSON, new TypeToken(Integer.class));
        assertEquals("Expected a java.lang.Integer but was java.lang.Byte; at path $", fails(() -> ints.fromJson("7")));
        assertSame(bytes, new SingleTypeFactory(STRINGS, bytes, 2).create(GSON, new TypeToken(STRINGS.type)));
    }

    @Test
    public void serializerAdapterFactory() throws Exception {
        // The delegate writes each value as "#" followed by the value.
        SerializerDelegate hash = (v, t) -> new JsonPrimitive("#" + v);
        SerializerAdapterFactory f = new SerializerAdapterFactory(hash, BYTE, false);
        Gson gson = new Gson(null, List.of(f, new SingleTypeFactory(Byte.class, bytes, 0)));
        TypeAdapter a = f.create(gson, BYTE);
        assertEquals("\"#5\"", a.toJson((byte) 5));
        assertEquals("null", a.toJson(null));
        // Reading goes to the next factory in gson, the byte factory, while a null value is
        // written as null without calling the delegate.
        assertEquals((byte) 7, a.fromJson("7"));
        // With true, the raw List token matches List<String>. With false, the same match is
        // declined, as a later test shows.
        assertNotNull(new SerializerAdapterFactory(hash, new TypeToken(List.class), true).create(gson, STRINGS));
        // A plain string is rejected at construction because it is neither a serializer nor a
        // deserializer.
        assertEquals("Type adapter java.lang.String must implement JsonSerializer or JsonDeserializer",
                fails(() -> new SerializerAdapterFactory("x", null, true)));
    }

    @Test
    public void compositeFactory() {
        TypeAdapterInstance first = new TypeAdapterInstance() {};
        CompositeTypeAdapterFactory c = new CompositeTypeAdapterFactory();
        // The first factory wins even though the second also supports Byte. supports is true when
        // any factory supports the class.
        c.factories = new TypeAdapterFactory2[] {only(Byte.class, first), only(Byte.class, null), only(UUID.class, null)};
        assertTrue(c.supports(UUID.class));
        assertSame(first, c.create(Byte.class));
    }

    @Test
    public void factoriesDecline() {
        assertNull(new SingleTypeFactory(Number.class, bytes, 0).create(GSON, BYTE));
        assertNull(new SingleTypeFactory(Number.class, bytes, 1).create(GSON, new TypeToken(String.class)));
        assertNull(new SingleTypeFactory(STRINGS, bytes, 2).create(GSON, new TypeToken(List.class)));
        assertNull(new SerializerAdapterFactory((SerializerDelegate) (v, t) -> null, new TypeToken(List.class), false).create(GSON, STRINGS));
        CompositeTypeAdapterFactory c = new CompositeTypeAdapterFactory();
        c.factories = new TypeAdapterFactory2[] {only(Byte.class, null)};
        assertFalse(c.supports(String.class));
        // create on a class no factory supports throws rather than returning null.
        assertEquals("No factory is available for message type: java.lang.String", fails(() -> c.create(String.class)));
    }

    @Test
    public void stringsFunctions() {
        for (Function1Callback f : new Function1Callback[] {StringsFunction.INSTANCE, StringsFunction2.STRINGS, StringsFunctionReference.STRINGS}) {
            // Each callback splits on both "\r\n" and "\n" and keeps the empty string after the
            // final newline.
            assertEquals(List.of("a", "b c", ""), f.invoke("a\r\nb c\n"));
        }
    }

    @Test
    public void parseAndTreeErrors() {
        assertEquals(1, JsonParser.parseString("{\"a\":1}").getAsJsonObject().get("a").getAsInt());
        assertThrows(InvalidJsonException.class, () -> JsonParser.parseString("[1,"));
        JsonTreeBuilder b = new JsonTreeBuilder();
        // serializeNulls keeps a map entry whose value is null. NaN, a Thread and a Class object
        // are all rejected when building the tree.
        b.serializeNulls = true;
        Map<String, Object> state = new HashMap<>();
        state.put("a", null);
        assertEquals("{\"a\":null}", b.create().toJsonTree(state).toString());
        assertTrue(fails(() -> b.create().toJsonTree(Map.of("n", Double.NaN))).startsWith("NaN is not a valid double"));
        for (Object bad : new Object[] {Thread.currentThread(), String.class}) {
            assertThrows(JsonWriteException.class, () -> b.create().toJsonTree(Map.of("v", bad)));
        }
    }
}

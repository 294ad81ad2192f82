package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonToken;

import java.io.Reader;

/**
 * Reads JSON tokens from a JsonElement tree instead of a text. The element to read is pushed on
 * the stack; each value read is popped from it. The reader steps into no array or object, so the
 * value it reads is the root, at path $.
 */
public final class JsonTreeReader extends JsonReaderAdapter {
    /** The text reader under a tree reader; it is never read. */
    public static final Reader PLACEHOLDER_READER = new Reader() {
        @Override
        public int read(char[] buffer, int offset, int count) {
            throw new AssertionError();
        }

        @Override
        public void close() {
            throw new AssertionError();
        }
    };

    public Object[] stack;
    public int stackSize;
    public String[] pathNames;
    public int[] pathIndices;

    public JsonTreeReader(Reader in) {
        super(in);
    }

    public void push(Object element) {
        stack[stackSize++] = element;
    }

    @Override
    public int peek() {
        return token().ordinal() + 1;
    }

    @Override
    public void nextNull() {
        expect(token() == JsonToken.NULL, JsonToken.NULL);
        stack[--stackSize] = null;
    }

    @Override
    public String nextString() {
        JsonToken token = token();
        expect(token == JsonToken.STRING || token == JsonToken.NUMBER, JsonToken.STRING);
        String result = ((JsonPrimitive) stack[stackSize - 1]).getAsString();
        stack[--stackSize] = null;
        return result;
    }

    @Override
    public int nextInt() {
        JsonToken token = token();
        expect(token == JsonToken.NUMBER || token == JsonToken.STRING, JsonToken.NUMBER);
        int result = ((JsonPrimitive) stack[stackSize - 1]).getAsInt();
        stack[--stackSize] = null;
        return result;
    }

    @Override
    public String getPath() {
        return "$";
    }

    private JsonToken token() {
        if (stackSize == 0) {
            return JsonToken.END_DOCUMENT;
        }
        JsonElement element = (JsonElement) stack[stackSize - 1];
        if (element.isJsonObject()) {
            return JsonToken.BEGIN_OBJECT;
        }
        if (element.isJsonArray()) {
            return JsonToken.BEGIN_ARRAY;
        }
        if (element.isJsonNull()) {
            return JsonToken.NULL;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        return primitive.isString() ? JsonToken.STRING : primitive.isBoolean() ? JsonToken.BOOLEAN : JsonToken.NUMBER;
    }

    private void expect(boolean matches, JsonToken expected) {
        if (!matches) {
            throw new IllegalStateException("Expected " + expected + " but was " + token() + " at path " + getPath());
        }
    }
}

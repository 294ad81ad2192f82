package unnamed;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * The type adapters' context: its factories, asked in order for a type's adapter, and Gson's
 * conversion of any value into a JSON tree.
 */
public final class Gson {
    public final com.google.gson.Gson gson;
    public final List<TypeAdapterFactory> factories;

    public Gson(com.google.gson.Gson gson, List<TypeAdapterFactory> factories) {
        this.gson = gson;
        this.factories = factories;
    }

    /**
     * The adapter of the first factory after skipPast that serves the type. Throws
     * IllegalArgumentException when none does.
     */
    public TypeAdapter getDelegateAdapter(TypeAdapterFactory skipPast, TypeToken type) {
        boolean skipPastFound = false;
        for (TypeAdapterFactory factory : factories) {
            if (!skipPastFound) {
                skipPastFound = factory == skipPast;
                continue;
            }
            TypeAdapter candidate = factory.create(this, type);
            if (candidate != null) {
                return candidate;
            }
        }
        throw new IllegalArgumentException("No factory after " + skipPast + " serves " + type);
    }

    /**
     * The value as a JSON tree. A value of a type JSON cannot carry throws JsonWriteException; a
     * non-finite number throws IllegalArgumentException.
     */
    public JsonElement toJsonTree(Object value) {
        try {
            return gson.toJsonTree(value);
        } catch (com.google.gson.JsonIOException | UnsupportedOperationException e) {
            throw new JsonWriteException(e);
        }
    }
}

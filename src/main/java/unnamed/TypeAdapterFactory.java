package unnamed;

/**
 * Hands out a type adapter for the types it serves, or null so that other factories are tried.
 */
public interface TypeAdapterFactory {
    TypeAdapter create(Gson gson, TypeToken typeToken);
}

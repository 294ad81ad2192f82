package unnamed;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Turns a value of a type into a JSON tree.
 */
public interface SerializerDelegate {
    JsonElement serialize(Object value, Type type);
}

package unnamed;

/**
 * A value of a type that JSON cannot carry, met while writing a JSON tree.
 */
public class JsonWriteException extends RuntimeException {
    public JsonWriteException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}

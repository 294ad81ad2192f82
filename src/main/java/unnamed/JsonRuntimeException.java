package unnamed;

/**
 * A JSON value that can't be read as the type asked for, or a conversion that failed.
 */
public class JsonRuntimeException extends RuntimeException {
    public JsonRuntimeException(String message) {
        super(message);
    }

    public JsonRuntimeException(Throwable cause) {
        super(cause);
    }

    public JsonRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}

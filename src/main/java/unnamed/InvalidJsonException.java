package unnamed;

/**
 * JSON text that could not be parsed.
 */
public class InvalidJsonException extends RuntimeException {
    public InvalidJsonException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}

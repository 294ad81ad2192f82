package unnamed;

/**
 * A JSON text that could not be read: the reader's IOException, unchecked.
 */
public class JsonIoException extends RuntimeException {
    public JsonIoException(Throwable cause) {
        super(cause);
    }
}

package unnamed;

/**
 * JSON text that could not be parsed.
 */
public class bk0 extends RuntimeException {
    public bk0(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}

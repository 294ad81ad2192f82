package unnamed;

/**
 * The reply of one host call: exactly one of success or error is sent.
 */
public interface MethodResult {
    void success(Object result);

    void error(String errorCode, CharSequence errorMessage, Object errorDetails);
}

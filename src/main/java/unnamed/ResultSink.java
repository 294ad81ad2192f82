package unnamed;

/**
 * Receives the values a listener reports, one success call each.
 */
public interface ResultSink {
    void success(Object result);
}

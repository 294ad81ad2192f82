package unnamed;

/**
 * Which backend a transport's events go to, with its extras and priority. It provides itself.
 */
public final class TransportContext implements Provider<TransportContext> {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public TransportContext get() {
        return this;
    }
}

/*
 * Fields may be set in any order, and build passes any unset field as null.
 */
package unnamed;

/**
 * Collects a transport context's parts.
 */
public final class TransportContextBuilder {
    public Priority priority;
    public String backendName;
    public byte[] extras;

    public TransportContext build() {
        return new TransportContext(backendName, extras, priority);
    }
}

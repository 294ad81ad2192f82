package unnamed;

/**
 * The built transport runtime graph: provides the runtime.
 */
public final class TransportRuntimeComponent {
    public final Provider<TransportRuntime> getRuntime;

    public TransportRuntimeComponent(Provider<TransportRuntime> getRuntime) {
        this.getRuntime = getRuntime;
    }
}

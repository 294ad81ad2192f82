package unnamed;

/**
 * The runtime side of a transport: what a transport built by the runtime belongs to.
 */
public interface SecondaryProvider {
}

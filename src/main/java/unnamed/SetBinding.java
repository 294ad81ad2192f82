package unnamed;

/**
 * A set of elements bound together with the providers that go with it.
 */
public interface SetBinding {
}

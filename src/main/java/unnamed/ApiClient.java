package unnamed;

/**
 * The client a service talks to its backend with.
 */
public final class ApiClient {
}

package unnamed;

import java.util.function.Consumer;

/**
 * Holds the HTTP client the program currently uses; HttpClientManager hands it each new one.
 */
public final class ClientHolder implements Consumer<HttpClient> {
    private volatile HttpClient client;

    @Override
    public void accept(HttpClient client) {
        this.client = client;
    }

    public HttpClient get() {
        return client;
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The program's HTTP client: the dispatcher that limits its requests and the interceptors that
 * shape each request. It keeps what its Builder held when it was built.
 */
public final class HttpClient {
    public final CallDispatcher dispatcher;
    public final List<ConfigInterceptor> interceptors;

    public HttpClient(Builder builder) {
        this.dispatcher = builder.dispatcher;
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
    }

    /** The parts of a client, set one by one before it is built. */
    public static final class Builder {
        public CallDispatcher dispatcher = new CallDispatcher();
        public final List<ConfigInterceptor> interceptors = new ArrayList<>();
    }
}

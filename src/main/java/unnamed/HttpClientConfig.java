package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The settings of the program's HTTP client: request limits, and extra headers sent with every
 * request whose URL the pattern matches. Immutable; HttpClientManager.updateConfig swaps in a new
 * one.
 */
public final class HttpClientConfig {
    /** No limits of its own and no extra headers. */
    public static final HttpClientConfig DEFAULT =
            new HttpClientConfig(null, null, Collections.emptyMap(), null);

    /** The most requests running at once, or null for the dispatcher's own limit. */
    public final Integer maxRequests;
    /** The most requests running at once to one host, or null for the client's default. */
    public final Integer maxRequestsPerHost;
    /** Headers added to the requests whose URL the pattern matches. */
    public final Map<String, String> headers;
    /**
     * The URLs that get the headers, or null for none (HttpClientManager.NEVER_MATCH_PATTERN is
     * used then).
     */
    public final Pattern urlPattern;
    /** The settings as the host reads them back. */
    public final Map<String, Object> value;

    public HttpClientConfig(Integer maxRequests, Integer maxRequestsPerHost,
            Map<String, String> headers, Pattern urlPattern) {
        this.maxRequests = maxRequests;
        this.maxRequestsPerHost = maxRequestsPerHost;
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(headers));
        this.urlPattern = urlPattern;
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("maxRequests", maxRequests);
        settings.put("maxRequestsPerHost", maxRequestsPerHost);
        settings.put("headers", this.headers);
        settings.put("urlPattern", urlPattern == null ? null : urlPattern.pattern());
        this.value = Collections.unmodifiableMap(settings);
    }
}

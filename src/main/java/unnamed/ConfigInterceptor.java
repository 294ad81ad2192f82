package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * An interceptor of the HTTP client. Kind 1, the only kind the client uses, applies an
 * HttpClientConfig: a request whose URL its pattern finds gets the config's headers.
 */
public final class ConfigInterceptor {
    public final HttpClientConfig config;
    public final int kind;
    private final Pattern pattern;

    public ConfigInterceptor(HttpClientConfig config, int kind) {
        this.config = config;
        this.kind = kind;
        this.pattern = config.urlPattern != null ? config.urlPattern
                : HttpClientManager.NEVER_MATCH_PATTERN;
    }

    /** The headers to send to url: the request's own, plus the config's where the URL matches. */
    public Map<String, String> intercept(String url, Map<String, String> headers) {
        Map<String, String> result = new LinkedHashMap<>(headers);
        if (pattern.matcher(url).find()) {
            result.putAll(config.headers);
        }
        return result;
    }
}

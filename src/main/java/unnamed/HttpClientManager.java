package unnamed;

import java.util.function.UnaryOperator;
import java.util.regex.Pattern;

/**
 * Manager for HTTP client
 */
public abstract class HttpClientManager {

  /**
   * An empty negative lookahead, which fails on every input.
   */
  public static final Pattern NEVER_MATCH_PATTERN = Pattern.compile("(?!)");

  public static volatile HttpClientConfig config = HttpClientConfig.DEFAULT;
  public static final ClientHolder clientHolder = new ClientHolder();

  // callers handle RuntimeException thrown while building the client
  public static HttpClient buildClient(HttpClientConfig config) {
    final CallDispatcher d = new CallDispatcher();
    // Per-host default of 20, overridden below when the config gives its own value.
    d.setMaxRequestsPerHost(20);

    final Integer maxRequestsInt = config.maxRequests, maxRequestsPerHostInt = config.maxRequestsPerHost;

    if (maxRequestsInt != null) {
      final int maxRequests = maxRequestsInt;
      // Values below 1 are logged and produce no client at all.
      if (maxRequests < 1) {
        Logger.error(TextFormat.withPrefix(maxRequests, "max < 1: "));
        return null;
      }
      synchronized (d) {
        d.maxRequests = maxRequests;
      }
      CallDispatcher.promoteCalls(d, null, null, null, 7);
    }

    if (maxRequestsPerHostInt != null) {
      d.setMaxRequestsPerHost(maxRequestsPerHostInt);
    }

    final HttpClient.Builder b = new HttpClient.Builder();
    b.dispatcher = d;
    final ConfigInterceptor ci = new ConfigInterceptor(config, 1);
    b.interceptors.add(ci);

    final HttpClient client = new HttpClient(b);
    return client;
  }

  /**
   * got is unboxed, so null throws NullPointerException. For example, 0 gives "x must be >= 1 (got
   * 0)", and any value of 1 or more gives the upper-bound message.
   */
  public static String rangeErrorMessage(String fieldName, Long got) {
      return fieldName + (got < 1L ? " must be >= 1 (got " + got + ")"
                                   : " must be <= 2147483647 (got " + got + ")");
  }

  public static synchronized void updateConfig(UnaryOperator transform,
      MethodResult responder) {

    // Synchronized, so concurrent updates apply one after another, each to the config left by the
    // previous one. The stored config changes only after the client is built and handed to
    // clientHolder. When no client is built, or on RuntimeException, the old config is kept.
    final HttpClientConfig newConfig = (HttpClientConfig) transform.apply(config);

    try {
      final HttpClient client = buildClient(newConfig);
      if (client == null) {
        responder.error("HTTP_CLIENT_ERROR", TextFormat.withPrefix(newConfig.maxRequests, "max < 1: "), null);
        return;
      }
      clientHolder.accept(client);

    } catch (RuntimeException e) {
      responder.error("HTTP_CLIENT_ERROR", e.getMessage(), null);
      return;
    }

    config = newConfig;
    responder.success(null);
  }

}

/*
 * Checks the static HttpClientManager. updateConfig applies a function to the current config,
 * reports "ok" or an error through MethodResult, and stores the new config only on success.
 * buildClient passes the request limits to the dispatcher, uses 64 and 20 when none are given, and
 * returns null for a maximum below one. The static config is saved per test instance and put back
 * after each test.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Map;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientManagerTest {
    /**
     * Captured before the test runs, because updateConfig replaces the static config that every
     * test shares.
     */
    private final HttpClientConfig saved = HttpClientManager.config;
    private String reply;

    /**
     * reply becomes "ok" on success, or the error code and message joined by a space.
     */
    private final MethodResult result = new MethodResult() {
        public void success(Object r) { reply = "ok"; }
        public void error(String code, CharSequence msg, Object d) { reply = code + " " + msg; }
    };

    @After
    public void restore() {
        HttpClientManager.config = saved;
    }

    @Test
    public void updateConfigIsReadBackAndApplied() {
        HttpClientManager.updateConfig(c -> new HttpClientConfig(8, 2, Map.of("X-Key", "k"),
                Pattern.compile("tiles\\.example")), result);
        assertEquals("ok", reply);
        // The stored value map reads each setting back under fixed keys, with the pattern kept as
        // its source string.
        Map value = HttpClientManager.config.value;
        assertEquals(8, value.get("maxRequests"));
        assertEquals(2, value.get("maxRequestsPerHost"));
        assertEquals(Map.of("X-Key", "k"), value.get("headers"));
        assertEquals("tiles\\.example", value.get("urlPattern"));
        // The first interceptor adds the configured headers only to URLs that match the pattern.
        // Any other URL gets its headers back unchanged, here an empty map.
        ConfigInterceptor ci = HttpClientManager.clientHolder.get().interceptors.get(0);
        assertEquals("k", ci.intercept("https://tiles.example/1.pbf", Map.of()).get("X-Key"));
        assertEquals(Map.of(), ci.intercept("https://other.org/1.pbf", Map.of()));
    }

    @Test
    public void buildClientLimitsReachDispatcher() {
        CallDispatcher d = HttpClientManager.buildClient(
                new HttpClientConfig(10, 3, Map.of(), null)).dispatcher;
        assertEquals(10, d.maxRequests);
        assertEquals(3, d.getMaxRequestsPerHost());
        // DEFAULT falls back to 64 total requests and 20 per host.
        d = HttpClientManager.buildClient(HttpClientConfig.DEFAULT).dispatcher;
        assertEquals(64, d.maxRequests);
        assertEquals(20, d.getMaxRequestsPerHost());
    }

    @Test
    public void limitsBelowOneAreLogged() {
        // A maximum of 0 makes buildClient return null. updateConfig then reports
        // HTTP_CLIENT_ERROR with "max < 1: 0" and leaves the saved config in place.
        assertNull(HttpClientManager.buildClient(new HttpClientConfig(0, null, Map.of(), null)));
        HttpClientManager.updateConfig(c -> new HttpClientConfig(0, null, Map.of(), null), result);
        assertEquals("HTTP_CLIENT_ERROR max < 1: 0", reply);
        assertSame(saved, HttpClientManager.config);
        // A per-host limit of -1, with a null maximum, still builds a client, and its per-host
        // limit falls back to 20.
        CallDispatcher d = HttpClientManager.buildClient(new HttpClientConfig(null, -1, Map.of(), null)).dispatcher;
        assertEquals(20, d.getMaxRequestsPerHost());
    }
}

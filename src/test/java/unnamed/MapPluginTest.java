/*
 * Exercises a freshly built map plug-in through its host API in three situations: calls made
 * before the map is ready, calls that fail, and queued calls when no usable style loads. Calls
 * either go straight through the API with the base class's recording Reply, or through enqueue,
 * which forwards the queued result object to the real method. Pending calls and queued work are
 * only answered once the main looper is idled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MapPluginTest extends MapTestBase {
    /**
     * Every reply object handed to the reply lambda lands in the returned list, so an empty list
     * means the queued call is still unanswered.
     */
    private List<Object> enqueue(MapHostApi host, String name, Function1Callback handler) {
        List<Object> replies = new ArrayList<>();
        host.enqueue(name, reply -> {
            replies.add(reply);
            return Unit.INSTANCE;
        }, handler);
        return replies;
    }

    @Test
    public void answersMapReadyAndRunsTheCallsThatWaited() {
        // Restarts without idling, so the map isn't ready and both calls below stay pending.
        start(false);
        MapHostApi waiting = api;
        Reply early = call(waiting::waitForMap);
        List<Object> ids = enqueue(waiting, "getLayerIds", result -> {
            waiting.getLayerIds((MethodResult) result);
            return Unit.INSTANCE;
        });
        assertEquals(0, early.replies);
        assertTrue(ids.isEmpty());
        idle();
        assertEquals(1, early.replies);
        assertNull(early.value);
        assertEquals(List.of(List.of(List.of("land", "labels"))), ids);
        // Once the map is ready, waitForMap answers at once.
        assertEquals(1, call(waiting::waitForMap).replies);
    }

    @Test
    public void reportsAFailingCallByItsName() {
        Reply failed = call(r -> api.addLineLayer("tiles", "roads", "missing", null, null, null, null, false, null, r));
        assertEquals("error", failed.code);
        assertTrue(failed.message.contains("missing"));
        assertTrue(ShadowLog.getLogsForTag("MapHostApi").stream()
                .anyMatch(log -> log.msg.equals("The map call addLineLayer failed")));
        // Through the queued path an error reply arrives as a list whose first element is the
        // error code.
        List<Object> replies = enqueue(api, "moveLayer", result -> {
            api.moveLayer("land", "nowhere", (MethodResult) result);
            return Unit.INSTANCE;
        });
        assertEquals("LAYER_NOT_FOUND", ((List) replies.get(0)).get(0));
    }

    @Test
    public void answersWaitingCallsWithoutAStyle() {
        // A truncated style and no style at all must both answer the queued call with
        // STYLE_NOT_READY rather than leave it hanging.
        for (Map<String, Object> params : List.of(Map.of("style", "{\"version\":8,\"layers\":[", "target", List.of(0.0, 0.0)),
                Map.<String, Object>of("target", List.of(0.0, 0.0)))) {
            MapHostApi host = new MapPlugin(RuntimeEnvironment.getApplication(), params, null).api;
            List<Object> replies = enqueue(host, "moveLayer", result -> {
                host.moveLayer("land", null, (MethodResult) result);
                return Unit.INSTANCE;
            });
            idle();
            assertEquals("STYLE_NOT_READY", ((List) replies.get(0)).get(0));
        }
    }
}

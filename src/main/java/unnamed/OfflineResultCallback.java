/*
 * Turns the offline manager's answer into one host reply. onList sends every region as a map of
 * its id and its metadata bytes decoded as UTF-8 in a single success. onError sends an
 * OFFLINE_ERROR error carrying the manager's message.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;

/**
 * Replies the offline regions to a host call, each as its id and its metadata text.
 */
public final class OfflineResultCallback implements OfflineManager.ListOfflineRegionsCallback {
    public final MethodResult result;

    public OfflineResultCallback(MethodResult result) {
        this.result = result;
    }

    @Override
    public void onList(OfflineRegion[] regions) {
        List list = new ArrayList();
        for (OfflineRegion region : regions) {
            // LinkedHashMap keeps id before metadata in the reply.
            Map map = new LinkedHashMap();
            map.put("id", region.id);
            map.put("metadata", new String(region.metadata, StandardCharsets.UTF_8));
            list.add(map);
        }
        result.success(list);
    }

    @Override
    public void onError(String error) {
        result.error("OFFLINE_ERROR", error, null);
    }
}

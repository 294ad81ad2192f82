/*
 * Stand-in for the map SDK's offline manager (the real one drives the native offline database):
 * one per process over an in-memory list of regions.
 */
package org.maplibre.android.offline;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class OfflineManager {
    public static final Companion Companion = new Companion();
    public final List<OfflineRegion> regions = new ArrayList<>();

    /** Receives the offline regions. */
    public interface ListOfflineRegionsCallback {
        void onList(OfflineRegion[] regions);

        void onError(String error);
    }

    /** Receives the end of a database call. */
    public interface FileSourceCallback {
        void onSuccess();

        void onError(String message);
    }

    /** Hands out the one offline manager. */
    public static final class Companion {
        private OfflineManager instance;

        public synchronized OfflineManager getInstance(Context context) {
            if (instance == null) {
                instance = new OfflineManager();
            }
            return instance;
        }
    }

    /** Lists the offline regions. */
    public void listOfflineRegions(ListOfflineRegionsCallback callback) {
        callback.onList(regions.toArray(new OfflineRegion[0]));
    }

    /** Resets the offline database: every region is deleted. */
    public void resetDatabase(FileSourceCallback callback) {
        regions.clear();
        callback.onSuccess();
    }
}

package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayDeque;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * A queue of "first!second" entries kept in SharedPreferences under one key, as a comma-joined
 * list; changes are written back on the executor.
 */
public final class ConcurrentStore {

    public final ArrayDeque queue = new ArrayDeque();
    public final ScheduledThreadPoolExecutor executor;
    public final SharedPreferences preferences;
    public final String key;

    /** Starts with the entries saved under key. */
    public ConcurrentStore(SharedPreferences preferences, String key, ScheduledThreadPoolExecutor executor) {
        this.preferences = preferences;
        this.key = key;
        this.executor = executor;
        for (String entry : preferences.getString(key, "").split(",")) {
            if (!entry.isEmpty()) {
                queue.add(entry);
            }
        }
    }

    /** Writes the entries now in the queue, in order, over the saved ones. */
    public void persist() {
        String joined;
        synchronized (queue) {
            joined = String.join(",", queue);
        }
        preferences.edit().putString(key, joined).commit();
    }
}

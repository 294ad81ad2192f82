/*
 * Reads and removes entries in a shared string queue of pending requests, where each entry is two
 * parts joined by '!'. Both methods take this object's lock and then the queue's lock.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Pattern;

public final class PendingRequestStore {

    public static WeakReference instanceRef;
    public ConcurrentStore store;

    // The head entry of the queue has the form "first!second"; it is split into a RequestKey.
    public final synchronized RequestKey currentRequest() {
        ConcurrentStore store = this.store;
        String peekValue;
        synchronized (store.queue) {
            peekValue = (String) ((ArrayDeque) store.queue).peek();
        }
        Pattern pattern = RequestKey.PATTERN;
        RequestKey requestKey = null;
        if (!TextUtils.isEmpty(peekValue)) {
            // The -1 limit keeps trailing empty parts, so "a!" yields ("a", "") and "a!b!c" has
            // three parts and gives null. An empty or null head also gives null.
            String[] splits = peekValue.split("!", -1);
            if (splits.length == 2) {
                requestKey = new RequestKey(splits[0], splits[1]);
            }

        }
        return requestKey;
    }

    public final synchronized void remove(RequestKey requestKey) {
        ConcurrentStore store = this.store;
        String value = requestKey.entry;
        synchronized (store.queue) {
            // Only a successful removal schedules the follow-up task on the store's executor;
            // removing an absent entry does nothing.
            if (((ArrayDeque) store.queue).remove(value)) {
                ((ScheduledThreadPoolExecutor) store.executor).execute(new Runnable1(store, 24));
            }

        }
    }
}

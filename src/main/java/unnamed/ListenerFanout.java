/*
 * Forwards completion and progress callbacks to every listener in a holder's copy-on-write list.
 * Iterating that list walks a snapshot, so listeners added or removed during a dispatch only take
 * part from the next call.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerFanout implements ListenerCallback {

    public final ListenerHolder holder;

    public ListenerFanout(ListenerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void dispatchComplete() {
        Iterator iterator = ((CopyOnWriteArrayList) this.holder.listeners).iterator();

        while (iterator.hasNext()) {
            ((ListenerCallback) iterator.next()).dispatchComplete();
        }

    }

    @Override
    public final void dispatchProgress(int value) {
        ListenerHolder holder = this.holder;
        // Before progress is forwarded, pending tasks 7 and 8 are cancelled and the holder is
        // refreshed, in that order.
        holder.tasks.cancel(7);
        holder.tasks.cancel(8);
        ListenerHolder.refresh(holder);
        Iterator iterator = ((CopyOnWriteArrayList) holder.listeners).iterator();

        while (iterator.hasNext()) {
            ((ListenerCallback) iterator.next()).dispatchProgress(value);
        }

    }
}

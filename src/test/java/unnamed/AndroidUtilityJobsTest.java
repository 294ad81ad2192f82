/*
 * Robolectric tests that drive the real Android classes. They check the pending-request queue in
 * shared preferences, the order of listener fan-out against running camera animations, reading
 * StatusResult objects back from one parcel, copying layout params, and evaluator creation. They
 * also check the failure paths for input that is bad or used twice.
 */
package unnamed;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.view.ViewGroup;
import android.widget.ListView;
import com.google.android.gms.common.api.Status;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilityJobsTest {

    private PendingRequestStore store(String saved, ScheduledThreadPoolExecutor executor) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("p", 0);
        // commit writes synchronously, so the store built next sees this queue string.
        prefs.edit().putString("q", saved).commit();
        PendingRequestStore store = new PendingRequestStore();
        store.store = new ConcurrentStore(prefs, "q", executor);
        return store;
    }

    @Test
    public void pendingRequestsAreReadAndRemoved() throws Exception {
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        // From "a!b,c!", the head is expected to split into first "a" and second "b".
        PendingRequestStore store = store("a!b,c!", executor);
        RequestKey head = store.currentRequest();
        assertEquals("a|b", head.first + "|" + head.second);
        store.remove(head);
        // The second remove of the same head must change nothing: the queue must still hold "c!",
        // and only one write task may run.
        store.remove(head);
        assertEquals("c!", store.currentRequest().entry);
        // Shutting down and awaiting termination lets queued writes finish before the preferences
        // and the completed count are checked.
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);
        assertEquals("c!", store.store.preferences.getString("q", null));
        assertEquals(1, executor.getCompletedTaskCount());
    }

    @Test
    public void listenerFanoutCancelsTrackingThenDispatches() {
        ListenerHolder holder = new ListenerHolder();
        List<String> seen = new ArrayList<>();
        // Three running animators of types 7, 8 and 9 are set up; the expected "[9]" means 7 and 8
        // are gone before any listener sees progress.
        for (int type : new int[] {7, 8, 9}) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.start();
            holder.tasks.animators.put(type, animator);
        }
        for (int i = 0; i < 2; i++) {
            holder.listeners.add(new ListenerCallback() {
                public void dispatchComplete() { seen.add("done"); }
                public void dispatchProgress(int value) { seen.add(value + "" + holder.tasks.animators.keySet()); }
            });
        }
        ListenerFanout fanout = new ListenerFanout(holder);
        fanout.dispatchProgress(3);
        fanout.dispatchComplete();
        // Every listener receives progress before any listener receives completion.
        assertEquals(List.of("3[9]", "3[9]", "done", "done"), seen);
    }

    @Test
    public void statusResultThroughParcel() {
        Parcel parcel = Parcel.obtain();
        // A first object holding only the unknown field 9 comes before the StatusResult. The first
        // read must skip that field, yield a null result, and stop where the second object begins.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 9, new ResultData("unknown"), 0);
        ParcelWriter.finishObjectHeader(parcel, start);
        new StatusResult(new Status(16, "canceled"), new ResultData("r")).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertNull(StatusResult.CREATOR.createFromParcel(parcel).result);
        StatusResult read = StatusResult.CREATOR.createFromParcel(parcel);
        assertEquals("16 canceled r", read.status.getStatusCode() + " " + read.status.getStatusMessage() + " " + read.result.value);
    }

    @Test
    public void viewsAndEvaluator() {
        IndexedMarginLayoutParams source = new IndexedMarginLayoutParams(5, 6);
        source.slotIndex = 2;
        source.flags = 1;
        source.leftMargin = 4;
        IndexedMarginLayoutParams copy = new IndexedMarginLayoutParams(source);
        // The copy must keep slotIndex and the margins, while flags reads 0.
        assertEquals("2 0 4 5", copy.slotIndex + " " + copy.flags + " " + copy.leftMargin + " " + copy.width);
        // When the params are built from plain LayoutParams, slotIndex is not carried over.
        assertEquals(0, new IndexedMarginLayoutParams((ViewGroup.LayoutParams) source).slotIndex);
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        AbsListViewHelper.setSelectedChildViewEnabled(list, true);
        assertTrue(AbsListViewHelper.isSelectedChildViewEnabled(list));
        TypeEvaluatorProvider provider = new TypeEvaluatorProvider(new Object[] {1f, 2f}, new ArrayTypeInfo(Float.class), 1);
        // Halfway between 2 and 4 gives 3.
        assertEquals(3f, provider.createEvaluator().evaluate(0.5f, 2f, 4f));
        assertNotSame(provider.createEvaluator(), provider.createEvaluator());
        // At position 1, next yields values[1], which is 2.
        assertEquals(2f, provider.next());
    }

    @Test
    public void failures() {
        // The queue string "a!b!c" must give no current request.
        assertNull(store("a!b!c", new ScheduledThreadPoolExecutor(1)).currentRequest());
        assertNull(TextTruncator.take(-1, "abc"));
        ResourceHandle handle = new ResourceHandle(new ResourceOwner(), () -> { });
        ResourceUtils.release(handle);
        // Releasing the same handle a second time must throw.
        assertThrows(IllegalStateException.class, () -> ResourceUtils.release(handle));
    }
}

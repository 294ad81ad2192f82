/*
 * Writes a PersistedState holding a zoom level and a position flag into a Parcel, reads it back
 * through CREATOR, and checks that both fields and the empty super state survive.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Parcel;
import android.view.AbsSavedState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersistedStateTest {
    @Test
    public void parcelRoundTrip() {
        PersistedState state = new PersistedState(AbsSavedState.EMPTY_STATE);
        state.zoomLevel = 12;
        state.hasPosition = true;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds the parcel so CREATOR reads from the first value written.
        parcel.setDataPosition(0);
        PersistedState read = PersistedState.CREATOR.createFromParcel(parcel);
        assertEquals(12, read.zoomLevel);
        assertTrue(read.hasPosition);
        assertSame(AbsSavedState.EMPTY_STATE, read.getSuperState());
    }
}

/*
 * Checks that LocationProviderReceiver reports 1 when the GPS or network provider is enabled and 0
 * when neither is. It reports only on a providers-changed broadcast, and only when the value
 * differs from the last one it reported.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationProviderReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> reports = new ArrayList<>();
    /**
     * Collects every reported value in order.
     */
    private final LocationProviderReceiver receiver = new LocationProviderReceiver(reports::add);

    /**
     * Sets both shadow provider flags first, then delivers an intent with the given action
     * directly to onReceive.
     */
    private void providers(boolean gps, boolean network, String action) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, network);
        receiver.onReceive(context, new Intent(action));
    }

    private void providers(boolean gps, boolean network) {
        providers(gps, network, LocationManager.PROVIDERS_CHANGED_ACTION);
    }

    @Test
    public void reportsProviderChanges() {
        // The first broadcast reports even though its value is 0.
        providers(false, false);
        providers(true, false);
        assertEquals(List.of(0, 1), reports);
    }

    @Test
    public void reportsOncePerChangeAndIgnoresOtherActions() {
        providers(false, true);
        // Both enabled still maps to 1, so nothing is reported. The repeated all-disabled
        // broadcast is skipped the same way.
        providers(true, true);
        providers(false, false);
        providers(false, false);
        // A boot-completed intent is ignored even though GPS is now on. The next providers-changed
        // broadcast therefore reports 1, because the last value reported was 0.
        providers(true, false, Intent.ACTION_BOOT_COMPLETED);
        assertEquals(List.of(1, 0), reports);
        providers(true, false);
        assertEquals(List.of(1, 0, 1), reports);
    }
}

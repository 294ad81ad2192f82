/*
 * Static pass-throughs that read and set an AbsListView's selected-child-view flag, so callers
 * reach both view methods through this class.
 */
package unnamed;

import android.widget.AbsListView;

/**
 * Helper for the selected-child-view flag of AbsListView
 */
public abstract class AbsListViewHelper {

    public static boolean isSelectedChildViewEnabled(AbsListView view) {
        return view.isSelectedChildViewEnabled();
    }

    public static void setSelectedChildViewEnabled(AbsListView view, boolean selectedChildViewEnabled) {
        view.setSelectedChildViewEnabled(selectedChildViewEnabled);
    }

}

/*
 * Holds a fragment host and overrides the base attach hook for a view group, first checking
 * whether that host is active.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewAttacher extends ViewAttachBase {

    public final FragmentHost fragment;

    public ViewAttacher(FragmentHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void attach(ViewGroup group) {
        if (this.fragment.isActive()) {
            throw null;
        }

        group.getContext();
        throw null;
    }
}

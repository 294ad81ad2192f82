package unnamed;

import android.view.ViewGroup;

/**
 * Attaches a view into a parent group.
 */
public abstract class ViewAttachBase {

    public abstract void attach(ViewGroup group);
}

/*
 * Saved view state that adds zoomLevel and hasPosition to the parent state. writeToParcel writes
 * the parent state first, then the two fields. The parcel constructor reads them back in that same
 * order, with the boolean stored as an int of 1 or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PersistedState extends BaseSavedState {
    public static final Parcelable.Creator<PersistedState> CREATOR;

    public int zoomLevel;
    public boolean hasPosition;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.zoomLevel);
        dest.writeInt(this.hasPosition ? 1 : 0);
    }

	public PersistedState(Parcel parcel, ClassLoader loader) {
		super(parcel, loader);
		this.zoomLevel = parcel.readInt();
		boolean z = true;
		// Only 0 reads back as false; any other int gives true.
		if (parcel.readInt() == 0) {
			z = false;
		}
		this.hasPosition = z;
	}

    static {
        CREATOR = new SavedStateCreator(2);
    }

    public PersistedState(Parcelable p0) {
        super(p0);
    }
}

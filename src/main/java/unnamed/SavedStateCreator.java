package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The CREATOR of the program's saved states, reading the state of its kind back from a parcel.
 * Kind 2 is PersistedState.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (kind) {
            case 2:
                return new PersistedState(source, loader);
            default:
                throw new IllegalStateException("No saved state of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 2:
                return new PersistedState[size];
            default:
                throw new IllegalStateException("No saved state of kind " + kind);
        }
    }
}

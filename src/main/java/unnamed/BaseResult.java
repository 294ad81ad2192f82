package unnamed;

import android.os.Parcelable;

/**
 * Base of the results that travel in a Parcel; they hold no file descriptors.
 */
public abstract class BaseResult implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}

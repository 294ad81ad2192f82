/*
 * Carries one string through a Parcel. writeToParcel writes only value, and CREATOR rebuilds the
 * object by reading that one string back, so the two must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The data a call returns besides its status: one string value.
 */
public final class ResultData implements Parcelable {

    public static final Parcelable.Creator<ResultData> CREATOR = new Parcelable.Creator<ResultData>() {
        @Override
        public ResultData createFromParcel(Parcel parcel) {
            return new ResultData(parcel.readString());
        }

        @Override
        public ResultData[] newArray(int size) {
            return new ResultData[size];
        }
    };

    public final String value;

    public ResultData(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(value);
    }
}

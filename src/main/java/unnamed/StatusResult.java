/*
 * Carries a Google Play services Status together with a result payload as a Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusResult extends BaseResult {

    public static final Parcelable.Creator<StatusResult> CREATOR = new StatusParcelCreator();

    public final Status status;

    public final ResultData result;

    public StatusResult(Status status, ResultData result) {
        this.status = status;
        this.result = result;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The offset returned by beginObjectHeader is passed to finishObjectHeader, which closes
        // the object after status is written as field 1 and result as field 2.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.status, flags);
        ParcelWriter.writeParcelable(parcel, 2, this.result, flags);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}

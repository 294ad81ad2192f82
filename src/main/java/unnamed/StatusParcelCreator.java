/*
 * Walks a length-prefixed object whose fields each carry an id and a size, and keeps only ids 1
 * and 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/**
 * Reads a StatusResult written by ParcelWriter: field 1 the status, field 2 the result; fields
 * with other ids are skipped.
 */
public final class StatusParcelCreator implements Parcelable.Creator<StatusResult> {

    @Override
    public StatusResult createFromParcel(Parcel parcel) {
        parcel.readInt();
        // The second header int is the length of the body, so end is the absolute position just
        // past this object.
        int end = parcel.readInt() + parcel.dataPosition();
        Status status = null;
        ResultData result = null;
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            int next = parcel.readInt() + parcel.dataPosition();
            if (id == 1) {
                status = Status.CREATOR.createFromParcel(parcel);
            } else if (id == 2) {
                result = ResultData.CREATOR.createFromParcel(parcel);
            }
            // Jumping to next skips unknown ids, and also any bytes a field reader left unread.
            parcel.setDataPosition(next);
        }
        // Leaves the parcel just past this object, so another object can be read next.
        parcel.setDataPosition(end);
        return new StatusResult(status, result);
    }

    @Override
    public StatusResult[] newArray(int size) {
        return new StatusResult[size];
    }
}

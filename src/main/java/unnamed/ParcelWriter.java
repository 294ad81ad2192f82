package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes objects into a Parcel as headed blocks: an int id, an int length of the body, then the
 * body. An object is a block (id 20293 by convention) whose body is its field blocks, each with
 * its field id. A reader skips a block it doesn't know by its length.
 */
public final class ParcelWriter {

    private ParcelWriter() {
    }

    /** Opens a block with the given id; returns where its body starts, for finishObjectHeader. */
    public static int beginObjectHeader(Parcel parcel, int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Closes the block whose body started at start, writing the body's length into its header. */
    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Writes the parcelable as field id; a null one is left out. */
    public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcelable.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, start);
    }
}

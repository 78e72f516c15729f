package l4;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Play services location's parcel helper under its shortened name (stubs/, see
 * README): a reads a typed object (an int 1 before it, 0 for null) as the proxies write it, b writes
 * one so.
 */
public final class w {

    private w() {
    }

    public static <T> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void b(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}

package t3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Play services' SafeParcelReader under its shortened name, each read done by the real reader:
 * r validateObjectHeader, m / n / h / j read an int / long / boolean / float, e / f create a typed
 * array / list, q skipUnknownField, g ensureAtEnd.
 */
public final class b_2 {

    private b_2() {
    }

    public static int r(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int m(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static long n(Parcel parcel, int header) {
        return SafeParcelReader.readLong(parcel, header);
    }

    public static boolean h(Parcel parcel, int header) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static float j(Parcel parcel, int header) {
        return SafeParcelReader.readFloat(parcel, header);
    }

    public static <T> T[] e(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedArray(parcel, header, creator);
    }

    public static <T> ArrayList<T> f(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedList(parcel, header, creator);
    }

    public static void q(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    public static void g(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }
}

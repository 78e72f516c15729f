/*
 * Rebuilds a LocationAvailability from a SafeParcel. The header read gives the end offset n, and
 * the loop then reads field headers until that offset. Each header's low 16 bits choose which
 * value to fill. Fields that are absent keep their defaults, and unknown ids are skipped.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationAvailabilityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Defaults for omitted fields: both statuses 1, version 1000, zero nanos and a null
        // element array. For example, a parcel holding only id 3 yields statuses 1 and 1, version
        // 1000 and a null array.
        int locationStatus = 1;
        int secondaryStatus = 1;
        int version = 1000;

        int n = SafeParcelReader.validateObjectHeader(parcel);
        long elapsedRealtimeNanos = 0;
        AvailabilityElement[] availabilityElements = null;

        while (parcel.dataPosition() < n) {
            int node = parcel.readInt();
            // The mask keeps the field id. The full header is still passed to SafeParcelReader,
            // which uses it to find the field's size.
            int id = 65535 & node;
            switch (id) {
                case 1:
                    locationStatus = SafeParcelReader.readInt(parcel, node);
                    break;
                case 2:
                    secondaryStatus = SafeParcelReader.readInt(parcel, node);
                    break;
                case 3:
                    elapsedRealtimeNanos = SafeParcelReader.readLong(parcel, node);
                    break;
                case 4:
                    version = SafeParcelReader.readInt(parcel, node);
                    break;
                case 5:
                    availabilityElements = SafeParcelReader.createTypedArray(parcel, node, AvailabilityElement.CREATOR);
                    break;
                default:
                    // Skipping unknown ids lets a parcel with extra fields still parse.
                    SafeParcelReader.skipUnknownField(parcel, node);
                    break;
            }
        }
        // Throws SafeParcelReader.ParseException unless reading stopped exactly at n.
        SafeParcelReader.ensureAtEnd(parcel, n);
        // The constructor takes version first, then the two statuses, nanos and elements. This is
        // not the field-id order.
        return new LocationAvailability(version, locationStatus, secondaryStatus, elapsedRealtimeNanos, availabilityElements);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationAvailability[size];
    }
}

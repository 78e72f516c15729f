/*
 * Carries one network's location status across a Parcel in the safe-parcel format: writeToParcel
 * writes an object header and then fields 1 to 4, and CREATOR reads them back by field number, so
 * both sides must keep the same numbering. Fields missing from the parcel keep their defaults, and
 * unknown numbers are skipped, so a sender may add fields without breaking this reader.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * One network's location status inside a LocationAvailability (a safe parcel: fields 1 wifi
 * status, 2 cell status, 3 the time of the reading, 4 the receiver's time).
 */
public final class AvailabilityElement extends AbstractSafeParcelable {

    public static final Parcelable.Creator<AvailabilityElement> CREATOR = new Parcelable.Creator<AvailabilityElement>() {
        @Override
        public AvailabilityElement createFromParcel(Parcel parcel) {
            // validateObjectHeader reads the header that beginObjectHeader wrote and returns the
            // parcel position where this object ends; the loop stops there.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // Defaults for absent fields: each status 1 and each time -1.
            int wifiStatus = 1;
            int cellStatus = 1;
            long elapsedRealtimeNanos = -1;
            long receiverElapsedNanos = -1;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The low 16 bits of a field header hold the field number; the whole header is
                // passed on so the reader can take the field's size from it.
                switch (header & 0xFFFF) {
                    case 1:
                        wifiStatus = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        cellStatus = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 3:
                        elapsedRealtimeNanos = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 4:
                        receiverElapsedNanos = SafeParcelReader.readLong(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Throws when reading did not stop exactly at the end position.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new AvailabilityElement(wifiStatus, cellStatus, elapsedRealtimeNanos, receiverElapsedNanos);
        }

        @Override
        public AvailabilityElement[] newArray(int size) {
            return new AvailabilityElement[size];
        }
    };

    public final int wifiStatus;
    public final int cellStatus;
    public final long elapsedRealtimeNanos;
    public final long receiverElapsedNanos;

    public AvailabilityElement(int wifiStatus, int cellStatus, long elapsedRealtimeNanos, long receiverElapsedNanos) {
        this.wifiStatus = wifiStatus;
        this.cellStatus = cellStatus;
        this.elapsedRealtimeNanos = elapsedRealtimeNanos;
        this.receiverElapsedNanos = receiverElapsedNanos;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves room for the object's length and finishObjectHeader fills it
        // in from start, so every field write must sit between the two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, wifiStatus);
        SafeParcelWriter.writeInt(parcel, 2, cellStatus);
        SafeParcelWriter.writeLong(parcel, 3, elapsedRealtimeNanos);
        SafeParcelWriter.writeLong(parcel, 4, receiverElapsedNanos);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

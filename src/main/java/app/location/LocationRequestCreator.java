/*
 * Rebuilds a LocationRequest from a SafeParcel. It reads field headers up to the end offset from
 * the object header. The low 16 bits of each header pick one of nine fields, and unknown ids are
 * skipped. Any field the parcel omits keeps the default set at the top.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationRequestCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Defaults for omitted fields. The two intervals are in milliseconds: 3600000 is one hour and
    // 600000 is ten minutes. maxUpdates and expirationTime default to their type maximums.
    int priority = 102;
    long interval = 3600000L;
    long fastestInterval = 600000;
    boolean explicitFastestInterval = false;
    long maxWaitTime = 0;
    int maxUpdates = Integer.MAX_VALUE;
    float minDisplacement = 0;
    long expirationTime = Long.MAX_VALUE;
    boolean waitForAccurateLocation = false;
    // n is the absolute offset where this object's data ends, not a length.
    int n = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < n) {
      int node = parcel.readInt();
      // For example, a parcel with only id 2 set to 5000 gives interval 5000, while
      // fastestInterval stays 600000 and maxUpdates stays Integer.MAX_VALUE.
      switch (65535 & node) {
        case 1:
          priority = SafeParcelReader.readInt(parcel, node);
          break;
        case 2:
          interval = SafeParcelReader.readLong(parcel, node);
          break;
        case 3:
          fastestInterval = SafeParcelReader.readLong(parcel, node);
          break;
        case 4:
          explicitFastestInterval = SafeParcelReader.readBoolean(parcel, node);
          break;
        case 5:
          expirationTime = SafeParcelReader.readLong(parcel, node);
          break;
        case 6:
          maxUpdates = SafeParcelReader.readInt(parcel, node);
          break;
        case 7:
          minDisplacement = SafeParcelReader.readFloat(parcel, node);
          break;
        case 8:
          maxWaitTime = SafeParcelReader.readLong(parcel, node);
          break;
        case 9:
          waitForAccurateLocation = SafeParcelReader.readBoolean(parcel, node);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, node);
      }
    }
    // Throws SafeParcelReader.ParseException unless reading stopped exactly at n.
    SafeParcelReader.ensureAtEnd(parcel, n);
    // Arguments follow field-id order 1 through 9, not the order in which the locals were
    // declared.
    return new LocationRequest(priority, interval, fastestInterval, explicitFastestInterval, expirationTime, maxUpdates, minDisplacement, maxWaitTime, waitForAccurateLocation);
  }

  @Override
  public final Object[] newArray(int size) {
    return new LocationRequest[size];
  }
}

/*
 * Rebuilds a LocationResult from a SafeParcel. Only field id 1, a typed list of Location, is read,
 * and other ids are skipped until the end offset.
 */
package app.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationResult;

import java.util.List;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationResultCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int n = SafeParcelReader.validateObjectHeader(parcel);
    // Starts from LocationResult.o, so a parcel without field 1 yields that default list.
    List locationList = LocationResult.o;
    while (parcel.dataPosition() < n) {
      int node = parcel.readInt();
      if ((65535 & node) != 1) {
        SafeParcelReader.skipUnknownField(parcel, node);
      } else {
        locationList = SafeParcelReader.createTypedList(parcel, node, Location.CREATOR);
      }
    }
    // Throws SafeParcelReader.ParseException unless reading stopped exactly at n.
    SafeParcelReader.ensureAtEnd(parcel, n);
    return new LocationResult(locationList);
  }

  @Override
  public final Object[] newArray(int size) {
    return new LocationResult[size];
  }
}

package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.location.AvailabilityElement;
import app.location.LocationAvailabilityCreator;

/**
 * Stand-in for Play services location's LocationAvailability (stubs/, see README): whether
 * locations can be had (location status below 1000), with the cell and wifi status, the time of
 * the reading and the per-network statuses. It is a safe parcel (fields 1 cell, 2 wifi, 3 time,
 * 4 location status, 5 network statuses), read by the library's own creator (app/location
 * LocationAvailabilityCreator).
 */
public final class LocationAvailability extends AbstractSafeParcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<LocationAvailability> CREATOR = new LocationAvailabilityCreator();

    public final int locationStatus;
    public final int cellStatus;
    public final int wifiStatus;
    public final long elapsedRealtimeNanos;
    public final AvailabilityElement[] networkStatuses;

    public LocationAvailability(int locationStatus, int cellStatus, int wifiStatus, long elapsedRealtimeNanos,
                                AvailabilityElement[] networkStatuses) {
        this.locationStatus = locationStatus;
        this.cellStatus = cellStatus;
        this.wifiStatus = wifiStatus;
        this.elapsedRealtimeNanos = elapsedRealtimeNanos;
        this.networkStatuses = networkStatuses;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, cellStatus);
        SafeParcelWriter.writeInt(parcel, 2, wifiStatus);
        SafeParcelWriter.writeLong(parcel, 3, elapsedRealtimeNanos);
        SafeParcelWriter.writeInt(parcel, 4, locationStatus);
        SafeParcelWriter.writeTypedArray(parcel, 5, networkStatuses, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

package com.google.android.gms.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Collections;
import java.util.List;

import app.location.LocationResultCreator;

/**
 * Stand-in for Play services location's LocationResult (stubs/, see README): the locations of one
 * delivery, oldest first; o is the empty list. It is a safe parcel (field 1 the locations), read by
 * the library's own creator (app/location LocationResultCreator).
 */
public final class LocationResult extends AbstractSafeParcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<LocationResult> CREATOR = new LocationResultCreator();

    public static final List<Location> o = Collections.emptyList();

    private final List<Location> locations;

    public LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, locations, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

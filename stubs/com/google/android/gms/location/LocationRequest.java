package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.location.LocationRequestCreator;

/**
 * Stand-in for Play services location's LocationRequest (stubs/, see README), in its nine-field
 * layout: priority, interval, fastest interval (and whether it was set), expiration time, most
 * updates, smallest displacement, longest wait and whether to wait for an accurate location. It is
 * a safe parcel (fields 1 to 9 in that order), read by the library's own creator (app/location
 * LocationRequestCreator).
 */
public final class LocationRequest extends AbstractSafeParcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<LocationRequest> CREATOR = new LocationRequestCreator();

    private final int priority;
    private final long interval;
    private final long fastestInterval;
    private final boolean explicitFastestInterval;
    private final long expirationTime;
    private final int numUpdates;
    private final float smallestDisplacement;
    private final long maxWaitTime;
    private final boolean waitForAccurateLocation;

    public LocationRequest(int priority, long interval, long fastestInterval, boolean explicitFastestInterval,
                           long expirationTime, int numUpdates, float smallestDisplacement, long maxWaitTime,
                           boolean waitForAccurateLocation) {
        this.priority = priority;
        this.interval = interval;
        this.fastestInterval = fastestInterval;
        this.explicitFastestInterval = explicitFastestInterval;
        this.expirationTime = expirationTime;
        this.numUpdates = numUpdates;
        this.smallestDisplacement = smallestDisplacement;
        this.maxWaitTime = maxWaitTime;
        this.waitForAccurateLocation = waitForAccurateLocation;
    }

    public long getInterval() {
        return interval;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, priority);
        SafeParcelWriter.writeLong(parcel, 2, interval);
        SafeParcelWriter.writeLong(parcel, 3, fastestInterval);
        SafeParcelWriter.writeBoolean(parcel, 4, explicitFastestInterval);
        SafeParcelWriter.writeLong(parcel, 5, expirationTime);
        SafeParcelWriter.writeInt(parcel, 6, numUpdates);
        SafeParcelWriter.writeFloat(parcel, 7, smallestDisplacement);
        SafeParcelWriter.writeLong(parcel, 8, maxWaitTime);
        SafeParcelWriter.writeBoolean(parcel, 9, waitForAccurateLocation);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

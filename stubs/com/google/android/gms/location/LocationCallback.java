package com.google.android.gms.location;

/**
 * Stand-in for Play services location's LocationCallback (stubs/, see README): told each location
 * result and each change of location availability; both do nothing unless overridden.
 */
public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}

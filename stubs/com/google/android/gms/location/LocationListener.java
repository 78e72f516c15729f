package com.google.android.gms.location;

import android.location.Location;

/** Stand-in for Play services location's LocationListener (stubs/, see README): gets single locations. */
public interface LocationListener {

    void onLocationChanged(Location location);
}

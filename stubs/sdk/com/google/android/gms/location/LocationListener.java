/*
 * Stand-in for Google Play services' fused location API (play-services-location): the Play
 * services host program is absent here. Receives fixes requested through FusedLocationApi.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}

package com.welrilia.suncoast_wholesale.location;

import android.location.Location;

/**
 * Receives the fixes of LocationUtilClass. The location may be null when no fix is known yet.
 */
public interface CustomLocationListener {

    void onLocationChanged(Location location);

    void onConnectionFailed();
}

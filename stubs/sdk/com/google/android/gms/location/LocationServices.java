/*
 * Stand-in for Google Play services' fused location API (play-services-location): the Play
 * services host program is absent here. Entry point: the API token for GoogleApiClient.Builder
 * and FusedLocationApi, built over the platform LocationManager.
 */
package com.google.android.gms.location;

public final class LocationServices {
    public static final Object API = new Object();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}

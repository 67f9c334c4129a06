/*
 * Stand-in for Google Play services' fused location API (play-services-location): the Play
 * services host program is absent here, so fixes come from the platform LocationManager's GPS
 * provider (which Robolectric can feed). A listener or PendingIntent registered again replaces its
 * earlier request. A PendingIntent gets each fix as an Intent that LocationResult reads. Like the
 * real API, these calls throw SecurityException without the location permission.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {
    private final Map<Object, android.location.LocationListener> active = new HashMap<>();

    FusedLocationProviderApi() {
    }

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Fixes go to the listener on the main thread until the client disconnects. */
    public void requestLocationUpdates(final GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        register(client, request, listener, new Forwarder() {
            @Override
            public boolean deliver(Location location) {
                if (!client.isConnected()) {
                    return false;
                }
                listener.onLocationChanged(location);
                return true;
            }
        });
    }

    /** Each fix is sent to the PendingIntent until it is cancelled. */
    public void requestLocationUpdates(final GoogleApiClient client, LocationRequest request, final PendingIntent callbackIntent) {
        final Context context = client.getContext().getApplicationContext();
        register(client, request, callbackIntent, new Forwarder() {
            @Override
            public boolean deliver(Location location) {
                ArrayList<Location> fixes = new ArrayList<>();
                fixes.add(location);
                Intent fillIn = new Intent().putParcelableArrayListExtra(LocationResult.EXTRA_LOCATIONS, fixes);
                try {
                    callbackIntent.send(context, 0, fillIn);
                    return true;
                } catch (PendingIntent.CanceledException e) {
                    return false;
                }
            }
        });
    }

    /** The last known GPS fix, else the last network fix; null when there is none. */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager lm = manager(client);
        Location gps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return gps != null ? gps : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    private interface Forwarder {
        /** False stops the updates. */
        boolean deliver(Location location);
    }

    private synchronized void register(GoogleApiClient client, LocationRequest request, final Object key, final Forwarder forwarder) {
        final LocationManager lm = manager(client);
        android.location.LocationListener old = active.remove(key);
        if (old != null) {
            lm.removeUpdates(old);
        }
        android.location.LocationListener platform = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (!forwarder.deliver(location)) {
                    lm.removeUpdates(this);
                    synchronized (FusedLocationProviderApi.this) {
                        if (active.get(key) == this) {
                            active.remove(key);
                        }
                    }
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f, platform, Looper.getMainLooper());
        active.put(key, platform);
    }
}

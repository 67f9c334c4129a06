/*
 * Keeps one shared wrapper around a Google Play services location client. It checks the
 * fine-location permission, streams fixes to the caller's CustomLocationListener and, unless a
 * one-time request was asked for, also routes fixes to LocationUpdateService through a
 * PendingIntent. Callers first call getInstance with an activity and listener, then
 * startLocationListener, and the work begins in onConnected once the client connects. The activity
 * must forward its permission results to onRequestPermissionsResult, because the permission prompt
 * reports back to the activity rather than to this class. All static state is shared, so the
 * latest getInstance call decides the activity, listener and one-time flag for every user.
 */
package com.welrilia.suncoast_wholesale.location;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.utils.Utilities;

public class LocationUtilClass implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Request code for the permission prompt; onRequestPermissionsResult reacts only to this
     * value.
     */
    public static final int REQUEST_CODE_LOCATION = 2;
    /**
     * Latest fix, from getLastLocation or from updates; null when the provider had no cached fix.
     */
    protected Location mCurrentLocation;
    private static LocationUtilClass mSingleInstance = null;
    /**
     * Static and rewritten on every getInstance call. onConnected reads it to decide whether the
     * background PendingIntent is registered.
     */
    private static boolean isOneTimeRequest = false;
    protected LocationRequest mLocationRequest;
    private CustomLocationListener mLocationListener;
    private Activity mContext;
    /**
     * Starts LocationUpdateService for each batch of fixes; it is set only on the path that is not
     * one-time.
     */
    private PendingIntent mRequestLocationUpdatesPendingIntent;

    /**
     * Provides the entry point to Google's location services.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Private, so instances come only from getInstance.
     */
    private LocationUtilClass() {
    }

    /**
     * Stores the activity and listener and builds a client whose connection callbacks come back to
     * this object, but does not connect it.
     */
    private void buildGoogleApiClient(Activity activity, CustomLocationListener locationListener) {
        mContext = activity;
        mLocationListener = locationListener;

        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Every call disconnects the earlier client, builds a new one and replaces the activity and
     * listener. Only the latest caller receives fixes, and the new client still needs
     * startLocationListener.
     */
    public static LocationUtilClass getInstance(Activity activity, CustomLocationListener locationListener, boolean oneTimeRequest) {
        if (mSingleInstance == null) {
            mSingleInstance = new LocationUtilClass();
        }

        // On the first call there is no client yet and this does nothing. Later calls disconnect
        // the previous client before it is replaced.
        mSingleInstance.stopLocationListener();
        mSingleInstance.buildGoogleApiClient(activity, locationListener);
        isOneTimeRequest = oneTimeRequest;

        return mSingleInstance;
    }

    /**
     * The shared instance as the last getInstance call left it; null before the first call.
     */
    public static LocationUtilClass getInstance() {
        return mSingleInstance;
    }

    /**
     * Connection is asynchronous, and onConnected or onConnectionFailed follows later. Before
     * getInstance has run, this does nothing.
     */
    public void startLocationListener() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    public void stopLocationListener() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.e("connection 1", "conne");
        mLocationRequest = LocationRequest.create();
        // The interval is in milliseconds, so 900000 ms is 15 minutes. The same request drives
        // both the listener updates and the PendingIntent updates.
        mLocationRequest.setInterval(900000L);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Without permission no updates are requested here; a grant arrives later through
        // onRequestPermissionsResult.
        if (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {

                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                showRequestPermissionDialog();
            } else {
                 /* request for location permission */
                mContext.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
            }
        } else {

            // The update request and the getLastLocation call both need a connected client.
            if (mGoogleApiClient.isConnected()) {
                //Request location updates:
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
                // May return null when no fix is cached. The listener then hears nothing until the
                // first update reaches onLocationChanged.
                mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

                if (mCurrentLocation != null) {
                    mLocationListener.onLocationChanged(mCurrentLocation);
                }

                if (!isOneTimeRequest) {
                    Intent intent = new Intent(mContext, LocationUpdateService.class);
                    // Request code 0 with the same explicit intent yields the same PendingIntent
                    // on every connection. FLAG_MUTABLE lets the location provider add the
                    // LocationResult extra that LocationUpdateService reads.
                    mRequestLocationUpdatesPendingIntent = PendingIntent.getService(mContext, 0,
                            intent, PendingIntent.FLAG_MUTABLE);
                    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest,
                            mRequestLocationUpdatesPendingIntent);
                }

            }
        }
    }


    /**
     * This is not an override, so the activity has to call it. A single granted result fetches the
     * last location and hands it to the listener, which may therefore receive null, and a
     * SecurityException is reported as onConnectionFailed. This path does not register for updates
     * itself. A denial that the system still allows explaining shows the dialog again; any other
     * denial shows a toast asking the user to enable the permission manually.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                        mLocationListener.onLocationChanged(mCurrentLocation);
                    } catch (SecurityException se) {
                        mLocationListener.onConnectionFailed();
                        se.printStackTrace();
                    }
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(mContext,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {

                    // Show an explanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.

                    showRequestPermissionDialog();
                } else {
                    // permission denied, ask the user to enable it manually
                    Utilities.getInstance(mContext).showToast(mContext.getString(R.string.alert_enable_location_permission_manually), Toast.LENGTH_SHORT);
                }
                // Other request codes fall through the switch and are ignored.
                return;
            }

        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Only logs; nothing reconnects here.
        Utilities.getInstance(mContext).showLog(Utilities.Type.ERROR, "LocationUtilClass", "Connection Suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Replaces the failed client with a new, unconnected one for the same activity and
        // listener. A retry needs another startLocationListener call.
        buildGoogleApiClient(mContext, mLocationListener);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes from the listener registration update the cached location before being forwarded.
        mCurrentLocation = location;
        mLocationListener.onLocationChanged(mCurrentLocation);
    }

    /**
     * Only the positive button acts. It asks for the permission again with the same request code,
     * so the answer also reaches onRequestPermissionsResult; the other callbacks do nothing.
     */
    private void showRequestPermissionDialog() {
        Utilities.getInstance(mContext).showDoubleOption_AlertDialog(
                null, /* title */
                mContext.getString(R.string.alert_location_permission_needed), /*msg*/
                mContext.getString(R.string.yes), /*positive*/
                mContext.getString(R.string.no), /*negative*/
                0, /*neutral*/
                new OnAlertDialogFragmentListener() {

                    @Override
                    public void onPositiveButtonClick(int requestCode) {
                        /* request for location permission */
                        mContext.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);

                    }

                    @Override
                    public void onNegativeButtonClick(int requestCode) {
                    }

                    @Override
                    public void onNeutralizeButtonClick(int requestCode) {

                    }

                    @Override
                    public void onBackPress(int requestCode) {

                    }

                    @Override
                    public void interfaceAttachError(int requestCode, String requested_interface_name) {

                    }
                }, 1); /* request code of the dialog */
    }
}

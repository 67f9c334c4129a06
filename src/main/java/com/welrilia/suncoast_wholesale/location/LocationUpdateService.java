/*
 * Receives fused location results delivered as intents, takes the newest fix and posts it with the
 * stored user ID to the location upload endpoint. onHandleIntent runs on the IntentService worker
 * thread, one intent at a time, while the upload completes asynchronously through a Retrofit
 * callback. getAddress turns a coordinate pair into a one-line address through the platform
 * Geocoder.
 */
package com.welrilia.suncoast_wholesale.location;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.model.UpdateLocationParam;
import com.welrilia.suncoast_wholesale.model.UpdateLocationResponse;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LocationUpdateService extends IntentService {

    private final String TAG = "LocationUpdateService";
    /**
     * Fix taken from the most recent intent; each handled intent overwrites it.
     */
    Location location;

    public LocationUpdateService() {
        super("LocationUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents without a LocationResult extra are ignored, so starting the service with a plain
        // intent does nothing.
        if (LocationResult.hasResult(intent)) {
            LocationResult locationResult = LocationResult.extractResult(intent);
            location = locationResult.getLastLocation();
            if (location != null) {
                UpdateLocationParam params = new UpdateLocationParam();
                // Coordinates and user ID go out as strings. With no stored USER_ID the default 0
                // becomes "0", and a fix at latitude -27.5 becomes "-27.5".
                params.setUserID("" + PreferenceHandler.readInteger(getApplicationContext(), "USER_ID", 0));
                params.setLatitude("" + location.getLatitude());
                params.setLongitude("" + location.getLongitude());

                ApiEndpointInterface apiService = RetroUtils.getHostAdapter(getApplicationContext(), "https://locations.example/api").create(ApiEndpointInterface.class);
                // The call returns at once, so the worker thread may finish before success or
                // failure runs. A successful response is not inspected.
                apiService.uploadLocation(params, new Callback<UpdateLocationResponse>() {
                    @Override
                    public void success(UpdateLocationResponse updateLocationResponse, Response response) {
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Only errors that carry an HTTP response are examined, and network
                        // failures without one fall through silently. Any exception raised while
                        // converting the body or showing the popup is caught and printed.
                        if (error.getResponse() != null) {
                            try {
                                error.getBodyAs(SessionTimeOutError.class);
                                DialogUtils.showLogoutPopup((Activity) LocationUpdateService.this.getApplicationContext());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Asks the Geocoder for at most one match and joins its first address line and its locality
     * with a space. An I/O error, an empty result list or a null list before the first address
     * line is read leaves the empty string as the result.
     */
    public String getAddress(double latitude, double longitude) {
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(this, Locale.getDefault());
        String address = "";
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);

            address = addresses.get(0).getAddressLine(0);

            address = address +" "+ addresses.get(0).getLocality();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {

        } catch (NullPointerException e) {

        }
        return address;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startid) {
        super.onStart(intent, startid);
    }


}

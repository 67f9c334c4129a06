/*
 * Checks the sales rep's location tracking. With fine location granted, a fix simulated on the
 * LocationManager reaches LocationUpdateService, and handling that intent posts the fix to the
 * backend under the rep's user id. With the permission refused, a toast asks the user to enable it
 * manually.
 */
package com.welrilia.suncoast_wholesale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.location.LocationUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationTest extends AppTestBase {

    @Test
    public void signedInRepUploadsFedFix() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before signing in, so the MainActivity that signIn opens may start location
        // updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn("rep", "secret3");

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-26.6803);
        fix.setLongitude(153.1185);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(fix);
        // Idling the main looper delivers the simulated fix before the started service intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The fused-location stand-in sends the fix to the service's PendingIntent.
        Robolectric.buildIntentService(LocationUpdateService.class, shadowOf(app).getNextStartedService())
                .create().handleIntent();

        // The upload is asynchronous, so the test polls the backend state until one location is
        // stored; 13 is the rep account's user id.
        waitFor(() -> backend.state().getAsJsonArray("locations").size() == 1);
        JsonObject got = backend.state().getAsJsonArray("locations").get(0).getAsJsonObject();
        assertEquals(13, got.get("UserID").getAsInt());
        assertEquals(-26.6803, got.get("Latitude").getAsDouble(), 1e-9);
        assertEquals(153.1185, got.get("Longitude").getAsDouble(), 1e-9);
    }

    @Test
    public void deniedPermissionShowsManualEnableMessage() {
        MainActivity main = signIn("rep", "secret3");
        // Reuses the request code and permissions that MainActivity asked for, so the result below
        // answers its own request.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();

        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(main.getString(R.string.alert_enable_location_permission_manually), ShadowToast.getTextOfLatestToast());
    }
}

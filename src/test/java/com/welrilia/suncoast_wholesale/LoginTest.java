/*
 * Covers sign-in, customer choice, logout and session expiry through LoginActivity and
 * MainActivity against the test backend. After signing in, the tests check what was written to
 * PreferenceHandler and to the PEOPLE_PREFERENCES objects that Utilities reads back, since
 * MainActivity and a relaunched LoginActivity depend on them. started drains the activities an
 * activity launched, screen reads the fragment in the main container, and choose drives the rep
 * and parent customer lists. Each default passed to a read call is the opposite of the expected
 * value, so a key that was never written fails the check.
 */
package com.welrilia.suncoast_wholesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;
import com.welrilia.suncoast_wholesale.activities.LoginActivity;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.fragment.ChildCustomerFragment;
import com.welrilia.suncoast_wholesale.fragment.PantryListFragment;
import com.welrilia.suncoast_wholesale.fragment.SalesRepCustomerFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    /**
     * Application context shared by every preference read and string lookup in the class.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Class of the activity started last (skips permission requests). */
    private String started(Activity a) {
        // Idles the main looper first, so starts posted by pending work are recorded before the
        // queue is drained.
        shadowOf(Looper.getMainLooper()).idle();
        String last = null;
        // Drains the whole queue and keeps the last intent that has a component; intents without
        // one are skipped, and the result is null when nothing with a component was started.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
            if (i.getComponent() != null) last = i.getComponent().getClassName();
        return last;
    }

    private Object stored(String key) {
        // Reads a serialized object back from the PEOPLE_PREFERENCES store by key; each caller
        // casts it to its response type.
        return Utilities.getInstance(ctx).readObjectFromSharedPreference("PEOPLE_PREFERENCES", key);
    }

    private Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
    }

    /** The launcher intent opens the login screen. */
    @Test
    public void launcherOpensLoginScreen() {
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // All three login inputs must be shown, which they would not be if the launcher had
        // forwarded to MainActivity.
        for (int id : new int[]{R.id.frag_login_username, R.id.frag_login_password, R.id.frag_login_btn})
            assertTrue(login.findViewById(id).isShown());
    }

    /** A customer signs in, all MainActivity reads is stored; signed in, the launcher skips login. */
    @Test
    public void customerSignsInToMainScreen() {
        MainActivity main = signIn("customer", "secret1");
        assertNotNull(main.mSearchView);
        // A customer gets five bottom tabs and lands on the pantry list.
        assertEquals(5, ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount());
        assertTrue(screen(main) instanceof PantryListFragment);
        assertEquals(101, PreferenceHandler.readInteger(ctx, PreferenceHandler.CUSTOMER_ID, 0));
        assertTrue(PreferenceHandler.readBoolean(ctx, "IS_LOGIN", false));
        // The password is expected to be stored as an empty string, not as typed.
        assertEquals("", PreferenceHandler.readString(ctx, "PASSWORD", ""));
        assertFalse(PreferenceHandler.readBoolean(ctx, "IS_PARENT", true));
        // IS_PARENT_WITHOUT_CHILD is kept as the string "false", not as a boolean.
        assertEquals("false", PreferenceHandler.readString(ctx, "IS_PARENT_WITHOUT_CHILD", ""));
        GetCustomerFeatureResponse f = (GetCustomerFeatureResponse) stored(PreferenceHandler.KEY_CUSTOMER_FAETURE);
        assertEquals(101, (int) f.getResult().getCustomerDetails().get(0).getCustomerID());
        AllFeaturesResponse all = (AllFeaturesResponse) stored(PreferenceHandler.KEY_FEATURE);
        assertTrue(all.getResult().getShowCategory());

        // A fresh launcher sees the stored login and starts MainActivity instead of showing its
        // form.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(again));
    }

    private void choose(MainActivity main, Class<?> listType, int rows, int pick) {
        assertTrue(listType.isInstance(screen(main)));
        RecyclerView list = screen(main).getView().findViewById(R.id.rvCustomerList);
        // The customer list fills after a request, so the adapter is awaited before its count is
        // checked.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(rows, list.getAdapter().getItemCount());
        // pick indexes the list's current child views, so it must point at a row that is already
        // laid out.
        list.getChildAt(pick).performClick();
        waitFor(() -> screen(main) instanceof PantryListFragment);
    }

    /** A sales rep picks one of his customers; a parent picks a child customer. */
    @Test
    public void repAndParentChooseCustomer() {
        MainActivity rep = signIn("rep", "secret3");
        assertNotNull(rep.mSearchView);
        // The rep has three customers; the second, at index 1, is customer 301, whose features
        // replace the stored customer features.
        choose(rep, SalesRepCustomerFragment.class, 3, 1);
        assertEquals(301, PreferenceHandler.readInteger(ctx, PreferenceHandler.CUSTOMER_ID, 0));
        GetCustomerFeatureResponse f = (GetCustomerFeatureResponse) stored(PreferenceHandler.KEY_CUSTOMER_FAETURE);
        assertEquals(301, (int) f.getResult().getCustomerDetails().get(0).getCustomerID());

        // The parent's second child is customer 203, and IS_PARENT is written true for this
        // account.
        choose(signIn("parent", "secret2"), ChildCustomerFragment.class, 2, 1);
        assertEquals(203, PreferenceHandler.readInteger(ctx, PreferenceHandler.CUSTOMER_ID, 0));
        assertTrue(PreferenceHandler.readBoolean(ctx, "IS_PARENT", false));
    }

    /** A wrong password shows the server's error_description and stays. */
    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.frag_login_username)).setText("customer");
        ((EditText) login.findViewById(R.id.frag_login_password)).setText("nope");
        login.findViewById(R.id.frag_login_btn).performClick();
        // Waits for any toast, then expects the server's error text, with no activity started and
        // the login screen still open.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The user name or password is incorrect.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    /** Logout, confirmed, clears the flags and returns to the login screen. */
    @Test
    public void logoutReturnsToLogin() {
        MainActivity main = signIn("customer", "secret1");
        // Selects logout, then confirms the dialog through its positive button.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.logout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));
        assertTrue(main.isFinishing());
        // The default is true, so only a written false passes.
        assertFalse(PreferenceHandler.readBoolean(ctx, "IS_LOGIN", true));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(login.findViewById(R.id.frag_login_btn).isShown());
    }

    /** An unknown token answers 403: the logout popup leads to the login screen. */
    @Test
    public void expiredTokenShowsLogoutPopup() {
        // Drains what the rep's sign-in started, so started(launcher) below sees only the
        // launcher's own start.
        started(signIn("rep", "secret3"));
        // Only the token changes and IS_LOGIN stays set, so the launcher still forwards to
        // MainActivity, whose call to the server with this token gets the 403.
        PreferenceHandler.writeString(ctx, "TOKEN", "expired");
        LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(launcher));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the showing appcompat alert that the refused call raises, then checks that it
        // carries session_expired.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(ctx.getString(R.string.session_expired), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));
    }
}

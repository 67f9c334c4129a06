/*
 * Drives the real app under Robolectric, against the backend that AppTestBase starts, from the
 * login screen through each main tab. Control runs in a straight line: sign in, build MainActivity
 * from the intent that LoginActivity started, pick a customer if needed, then click the tabs.
 * Between steps, settle() or waitFor() pump the main looper so that server replies arriving on
 * other threads take effect. Every save() shares the shot counter, so output files stay numbered
 * in order.
 */
package com.welrilia.suncoast_wholesale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welrilia.suncoast_wholesale.activities.LoginActivity;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.fragment.SalesRepCustomerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The README's start command: signs in with -Drun.user/-Drun.password, saves target/screens/n-name.png and prints the texts of each screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun extends AppTestBase {

    /**
     * The tab loop reads TABS[i], so this array needs a name for every tab index the layout has.
     */
    private static final String[] TABS = {"home", "favourites", "search", "history", "profile"};
    /**
     * It is incremented before use, so the first image is 1-login.png.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        // setup() runs create, start and resume, so the views can be found and filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.frag_login_username)).setText(System.getProperty("run.user", "customer"));
        ((EditText) login.findViewById(R.id.frag_login_password)).setText(System.getProperty("run.password", "secret1"));
        // Saving before the click captures the filled form; texts() prints the password field as
        // asterisks.
        save(login, "login");
        login.findViewById(R.id.frag_login_btn).performClick();
        Intent[] next = new Intent[1];
        // The wait ends on either a started activity or a toast, so a failed sign-in stops at once
        // instead of timing out; the one-slot array lets the lambda hand the intent out.
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null || ShadowToast.getTextOfLatestToast() != null);
        // No started intent means a toast ended the wait, and its text gives the reason.
        if (next[0] == null) {
            System.out.println("Not signed in: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        // Building MainActivity from the captured intent passes its extras along, as a real launch
        // would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        settle();
        Fragment first = main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
        // The image is named after the fragment in the container, or "main" when the container is
        // empty.
        save(main, first == null ? "main" : first.getClass().getSimpleName());
        if (first instanceof SalesRepCustomerFragment) { // rep or parent: choose the first customer
            RecyclerView list = first.getView().findViewById(R.id.rvCustomerList);
            // Stops on rows or on a toast; the first row is clicked only if one exists.
            waitFor(() -> list.getChildCount() > 0 || ShadowToast.getTextOfLatestToast() != null);
            if (list.getChildCount() > 0) list.getChildAt(0).performClick();
            // The reference comparison detects that the customer list was replaced.
            waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame) != first);
            settle();
            save(main, "customer-pantry");
        }
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Starts at index 1, so tab 0 is never clicked; the screen already shown was saved above.
        for (int i = 1; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).view.performClick();
            settle();
            save(main, TABS[i]);
        }
    }

    private void settle() throws InterruptedException {
        // Thirty rounds of idling and 50 ms sleeps give about 1.5 seconds for background replies
        // to post back.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the decor view must already be laid out.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // For example, the fourth save named "search" writes target/screens/4-search.png.
        File out = new File("target/screens/" + (++shot) + "-" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("== " + out);
        texts(root);
    }

    private void texts(View v) {
        // Hidden views are pruned with their whole subtree.
        if (!v.isShown()) return;
        // Blank texts are skipped, and fields with password masking print asterisks instead of
        // their content.
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0)
            System.out.println("   " + (((TextView) v).getTransformationMethod() instanceof PasswordTransformationMethod ? "********" : ((TextView) v).getText()));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i));
    }
}

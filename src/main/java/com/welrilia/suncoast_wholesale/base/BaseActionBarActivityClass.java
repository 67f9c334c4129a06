package com.welrilia.suncoast_wholesale.base;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welrilia.suncoast_wholesale.R;

/**
 * Base of the app's activities: fragment swapping by container id and tag, back-stack popping and
 * toasts. The activity is its own click listener; subclasses dispatch by view id.
 */
public class BaseActionBarActivityClass extends AppCompatActivity implements View.OnClickListener {

    /**
     * Replaces whatever sits in containerId with fragment, tagged with tag. With addToBackStack the
     * transaction is pushed under the same tag, so back returns to the previous screen.
     */
    public void replaceFragment(int containerId, Fragment fragment, String tag, boolean addToBackStack, FragmentActivity activity) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Removes the fragment in containerId, popping its back-stack entry when there is one.
     */
    public void popFragment(int containerId, FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStackImmediate();
            return;
        }
        Fragment fragment = manager.findFragmentById(containerId);
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Removes the fragment of a container other than the main one (an overlay), leaving the screen
     * beneath with its back stack. For the main container it pops the last back-stack entry; with
     * an empty back stack nothing happens: the activity is closed only by explicit finish() calls.
     */
    public void onBackPress(int containerId) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(containerId);
        if (containerId != R.id.activity_main_container_frame && fragment != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        } else if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        }
    }

    public void showToast(String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }

    @Override
    public void onClick(View v) {

    }
}

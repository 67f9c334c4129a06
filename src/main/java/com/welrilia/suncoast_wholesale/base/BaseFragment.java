package com.welrilia.suncoast_wholesale.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;

/**
 * Base of the app's fragments. Subclasses build their view in setContentView; the top-bar helpers
 * and fragment swapping are delegated to the activity the fragment was attached to, which it keeps
 * after it is replaced.
 */
public abstract class BaseFragment extends Fragment {

    private FragmentActivity attachedActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedActivity = getActivity();
    }

    public abstract View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, container, savedInstanceState);
    }

    public void setSearchBarTop() {
        if (attachedActivity instanceof MainActivity) {
            ((MainActivity) attachedActivity).setSearchBarTop();
        }
    }

    public void hideBarcodeIcon() {
        if (attachedActivity instanceof MainActivity) {
            ((MainActivity) attachedActivity).hideBarCodeIcon();
        }
    }

    public void replaceFragment(int containerId, Fragment fragment, String tag, boolean addToBackStack, FragmentActivity activity) {
        ((BaseActionBarActivityClass) activity).replaceFragment(containerId, fragment, tag, addToBackStack, activity);
    }

    /**
     * The history screens show the activity's Order History / Invoices / Track Order tabs while
     * they are on screen.
     */
    protected void showHistoryTabs(boolean show) {
        attachedActivity.findViewById(R.id.simpleTabLayout).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Pops this screen through the activity's back stack.
     */
    public void onBackPress(int containerId) {
        if (attachedActivity instanceof BaseActionBarActivityClass) {
            ((BaseActionBarActivityClass) attachedActivity).onBackPress(containerId);
        }
    }
}

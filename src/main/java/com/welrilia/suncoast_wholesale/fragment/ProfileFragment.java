/*
 * Shows the signed-in user's name and e-mail, both read from preferences, and ties MainActivity's
 * statement menu to this screen's visibility. onResume shows the menu and onPause hides it, so the
 * menu is present only while this fragment is in the foreground.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

/**
 * The signed-in user's name and e-mail, as stored at log in. While it is shown, the menu offers
 * the account statement.
 */
public class ProfileFragment extends BaseFragment {

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_profile, container, false);
        TextView userName = view.findViewById(R.id.txtUserName);
        TextView email = view.findViewById(R.id.txtEmail);
        // Both reads fall back to an empty string when the key was never stored, so a missing
        // value leaves the field blank.
        userName.setText(PreferenceHandler.readString(getActivity(), "USER_NAME", ""));
        email.setText(PreferenceHandler.readString(getActivity(), "USER_EMAIL", ""));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showStatMenu();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the menu on pause so it does not stay on the next screen; the instanceof check
        // skips this under any other host activity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideStatMenu();
        }
    }
}

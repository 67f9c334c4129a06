package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.utils.Constants;

/**
 * Shows the welcome message passed as Constants.MESSAGE_DETAIL.
 */
public class WelcomeMessageFragment extends BaseFragment {

    public WelcomeMessageFragment() {
        // Required empty public constructor
    }

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_welcome_message, container, false);
        TextView message = view.findViewById(R.id.txtMessage);
        if (getArguments() != null) {
            message.setText(getArguments().getString(Constants.MESSAGE_DETAIL, ""));
        }
        return view;
    }
}

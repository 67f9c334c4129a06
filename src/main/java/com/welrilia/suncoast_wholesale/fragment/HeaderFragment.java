package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.base.BaseFragment;

/**
 * The toolbar at the top of MainActivity, declared as a fragment in activity_main. It becomes the
 * activity's support action bar, which is what gives the activity its options menu (the theme has
 * no window action bar).
 */
public class HeaderFragment extends BaseFragment {

    private View mView;
    private Toolbar mToolbar;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frag_header, container, false);
        mToolbar = mView.findViewById(R.id.frag_header_toolbar);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public void setToolbarVisibility(boolean visible) {
        if (mToolbar != null) {
            mToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setHeaderVisibility(int visibility) {
        if (mView != null) {
            mView.setVisibility(visibility);
        }
    }
}

package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.LatestSpecialAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.view.LatestSpecialCallBack;

/**
 * The latest specials, as a screen or in the overlay. Argument "LatestSpecial": the specials
 * already loaded (null while the request is still running); later results arrive through
 * LatestSpecialCallBack.
 */
public class PantryListLatestSpecialFragment extends BaseFragment implements LatestSpecialCallBack {

    private RecyclerView mRecyclerView;
    private TextView mNoData;
    private LatestSpecialResponse.Result mLatestSpecial;

    public PantryListLatestSpecialFragment() {
        // Required empty public constructor
    }

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_latest_special, container, false);
        mRecyclerView = view.findViewById(R.id.rvProductList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNoData = view.findViewById(R.id.txtNoData);
        if (getArguments() != null) {
            mLatestSpecial = (LatestSpecialResponse.Result) getArguments().getSerializable("LatestSpecial");
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setLatestSpecialListener(this);
        }
        showSpecials();
        return view;
    }

    @Override
    public void update(LatestSpecialResponse.Result result) {
        mLatestSpecial = result;
        if (getView() != null) {
            showSpecials();
        }
    }

    private void showSpecials() {
        if (mLatestSpecial == null) {
            return;
        }
        boolean empty = mLatestSpecial.getLatestSpecials() == null || mLatestSpecial.getLatestSpecials().isEmpty();
        mRecyclerView.setAdapter(new LatestSpecialAdapter(getActivity(), mLatestSpecial.getLatestSpecials()));
        mNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}

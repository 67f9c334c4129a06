package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.base.BaseFragment;

/**
 * The cart.
 */
public class MyCartFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private TextView mNoData;

    public MyCartFragment() {
        // Required empty public constructor
    }

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_my_cart, container, false);
        mRecyclerView = view.findViewById(R.id.rvProductList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNoData = view.findViewById(R.id.txtNoData);
        return view;
    }

    /**
     * Reloads the delivery addresses, e.g. after a new address was added.
     */
    public void getAddress() {
        if (getView() == null || mRecyclerView == null) {
            return;
        }
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}

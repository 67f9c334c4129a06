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
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;

/**
 * Order tracking: the status of the chosen order.
 */
public class TrackOrder extends BaseFragment {

    private RecyclerView mRecyclerView;
    private TextView mNoData;
    private GetOrderHistoryResponse.Result mSelectedOrder;

    public TrackOrder() {
        // Required empty public constructor
    }

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_track_order, container, false);
        mRecyclerView = view.findViewById(R.id.rvStatusList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNoData = view.findViewById(R.id.txtNoData);
        return view;
    }

    /**
     * The order picked from the order list whose status is shown.
     */
    public void onSelectOrderList(GetOrderHistoryResponse.Result item) {
        mSelectedOrder = item;
        if (getView() != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}

/*
 * Shows the order history as a list and shows a status only on the order the user picked. A row
 * tap is passed to MainActivity.onSelectOrderList. This fragment's onSelectOrderList stores the
 * given order and rebinds all rows, and the binder compares each row's item with the stored one by
 * reference. The history tabs are shown while the fragment is resumed and hidden again on pause.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.OrderHistoryPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.RowAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.view.OrderHistoryView;

import java.util.List;

/**
 * Order tracking: the orders; the chosen one (through MainActivity.onSelectOrderList) shows its
 * status.
 */
public class TrackOrder extends BaseFragment implements OrderHistoryView {

    private RecyclerView mRecyclerView;
    private TextView mNoData;
    /**
     * Compared with == in the binder, so a row shows its status only when its item is this same
     * object; while this is null, no row shows a status.
     */
    private GetOrderHistoryResponse.Result mSelectedOrder;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_track_order, container, false);
        mRecyclerView = view.findViewById(R.id.rvStatusList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNoData = view.findViewById(R.id.txtNoData);
        // The presenter is not kept in a field; it is used only for this one history request.
        new OrderHistoryPresentorImpl(getActivity(), this).getOrderHistory();
        return view;
    }

    /**
     * The order picked from the order list whose status is shown.
     */
    public void onSelectOrderList(GetOrderHistoryResponse.Result item) {
        mSelectedOrder = item;
        // Skips the rebind when the view is gone or no orders have been bound yet; the stored
        // choice still applies once rows are bound later.
        if (getView() != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void showOrders(List<GetOrderHistoryResponse.Result> orders) {
        // Hides any earlier no-data message before the rows are bound.
        mNoData.setVisibility(View.GONE);
        mRecyclerView.setAdapter(new RowAdapter<>(R.layout.frag_order_history_view, orders, new RowAdapter.Binder<GetOrderHistoryResponse.Result>() {
            @Override
            public void bind(View row, final GetOrderHistoryResponse.Result item) {
                // Reuses the order history row binding, then sets only the status text on top of
                // it.
                OrderHistoryFragment.bindOrder(row, item);
                ((TextView) row.findViewById(R.id.txtStatus)).setText(item == mSelectedOrder ? item.getStatus() : "");
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) getActivity()).onSelectOrderList(item);
                    }
                });
            }
        }));
    }

    @Override
    public void showNoOrders(String message) {
        mNoData.setText(message);
        mNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        showHistoryTabs(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the history tabs when leaving, which undoes the call in onResume.
        showHistoryTabs(false);
    }
}

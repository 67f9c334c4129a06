/*
 * Lists the past orders the presenter returns and opens one when it is tapped. setContentView
 * creates an OrderHistoryPresentorImpl with this fragment as its view and requests the history at
 * once; the reply comes back through showOrders or showNoOrders. Each row's click builds an
 * OrderDetailFragment with the order id in its arguments and puts it in the main container. The
 * history tabs are shown only while this screen is resumed.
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
import com.welrilia.suncoast_wholesale.adapters.RowAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.view.OrderHistoryView;

import java.util.List;
import java.util.Locale;

/**
 * The customer's past orders (for a sales rep, the chosen customer's). Choosing one opens its
 * lines in OrderDetailFragment.
 */
public class OrderHistoryFragment extends BaseFragment implements OrderHistoryView {

    private RecyclerView mRecyclerView;
    private TextView mNoData;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_order_history, container, false);
        mRecyclerView = view.findViewById(R.id.rvListOrderHistory);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNoData = view.findViewById(R.id.txtNoData);
        // The presenter is not kept in a field; it reaches this fragment only through the view
        // passed here.
        new OrderHistoryPresentorImpl(getActivity(), this).getOrderHistory();
        return view;
    }

    /**
     * Fills a frag_order_history_view row with the order's number, date and total.
     */
    static void bindOrder(View row, GetOrderHistoryResponse.Result order) {
        ((TextView) row.findViewById(R.id.txtOrderNumber)).setText(row.getContext().getString(R.string.order) + " #" + order.getOrderID());
        ((TextView) row.findViewById(R.id.txtOrderDate)).setText(order.getOrderDate());
        ((TextView) row.findViewById(R.id.txtOrderValue)).setText(row.getContext().getString(R.string.title_currency) + String.format(Locale.US, "%.2f", order.getTotal()));
    }

    @Override
    public void showOrders(List<GetOrderHistoryResponse.Result> orders) {
        mNoData.setVisibility(View.GONE);
        mRecyclerView.setAdapter(new RowAdapter<>(R.layout.frag_order_history_view, orders, new RowAdapter.Binder<GetOrderHistoryResponse.Result>() {
            @Override
            public void bind(View row, final GetOrderHistoryResponse.Result item) {
                // bindOrder fills the number, date and total; order 1024 with total 89.5 shows as
                // the order string with " #1024" and the currency string followed by 89.50. The
                // date is shown as received.
                bindOrder(row, item);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderDetailFragment fragment = new OrderDetailFragment();
                        Bundle bundle = new Bundle();
                        // Stored under Constants.ORDER_ID, the key OrderDetailFragment reads with
                        // getInt.
                        bundle.putInt(Constants.ORDER_ID, item.getOrderID());
                        fragment.setArguments(bundle);
                        replaceFragment(R.id.activity_main_container_frame, fragment, OrderDetailFragment.class.getSimpleName(), true, getActivity());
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
        // Paired with onResume, so the tabs disappear when another screen, such as an order's
        // detail, covers this one.
        showHistoryTabs(false);
    }
}

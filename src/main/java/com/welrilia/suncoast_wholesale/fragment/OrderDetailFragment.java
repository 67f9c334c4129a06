/*
 * Shows the lines of one order and lets the user reorder it. setContentView reads the order id,
 * builds an OrderDetailPresentorImpl with this fragment as its view, wires the reorder button and
 * requests the lines. The presenter answers through the OrderDetailView callbacks below: showLines
 * or showNoLines for the list, reordered and showCartCount after a reorder, and showMessage for
 * text. The order id is captured as a final local, so the reorder button sends the same id that
 * was loaded.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.OrderDetailPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.RowAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailResponse;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.OrderDetailView;

import java.util.List;
import java.util.Locale;

/**
 * The lines of one order (argument Constants.ORDER_ID). Reorder puts them into the cart and
 * refreshes the cart badge; a sales rep can set a special price on a line.
 */
public class OrderDetailFragment extends BaseFragment implements OrderDetailView {

    private RecyclerView mRecyclerView;
    private TextView mNoData;
    /**
     * Created in setContentView; both buttons and the special-price dialog reach the server
     * through it, so it has to exist before the first click.
     */
    private OrderDetailPresentorImpl mPresentor;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_order_info, container, false);
        mRecyclerView = view.findViewById(R.id.rvProductList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNoData = view.findViewById(R.id.txtNoData);
        // If the fragment has no arguments Bundle, this call fails; a Bundle without ORDER_ID
        // gives 0 from getInt.
        final int orderId = getArguments().getInt(Constants.ORDER_ID);
        mPresentor = new OrderDetailPresentorImpl(getActivity(), this);
        view.findViewById(R.id.btnReorder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresentor.reOrder(orderId);
            }
        });
        // Runs last, after the presenter and listener are set, so the reply lands in callbacks
        // whose views are already bound.
        mPresentor.getOrderDetail(orderId);
        return view;
    }

    @Override
    public void showLines(List<GetOrderDetailResponse.Result> lines) {
        // Hides the empty-state text in case an earlier showNoLines call made it visible.
        mNoData.setVisibility(View.GONE);
        // Each call installs a new RowAdapter, so repeated loads show only the latest lines. A row
        // reads like "3 box @ $4.50" for quantity 3, unit box, currency $ and price 4.5.
        mRecyclerView.setAdapter(new RowAdapter<>(R.layout.frag_salerep_order_detail_view, lines, new RowAdapter.Binder<GetOrderDetailResponse.Result>() {
            @Override
            public void bind(View row, final GetOrderDetailResponse.Result line) {
                ((TextView) row.findViewById(R.id.txtProductName)).setText(line.getProductName());
                ((TextView) row.findViewById(R.id.txtQuantity)).setText(String.format(Locale.US, "%s %s @ %s%.2f",
                        line.getQuantity(), line.getUnit(), getString(R.string.title_currency), line.getPrice()));
                View specialPrice = row.findViewById(R.id.btnSpecialPrice);
                // Rows are recycled and rebound, so visibility is set on every bind: VISIBLE for
                // reps, GONE otherwise.
                specialPrice.setVisibility(mPresentor.isRep() ? View.VISIBLE : View.GONE);
                specialPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        askSpecialPrice(line);
                    }
                });
            }
        }));
    }

    private void askSpecialPrice(final GetOrderDetailResponse.Result line) {
        final EditText price = new EditText(getActivity());
        // The decimal number keyboard accepts entries like 12.50, but has no sign key.
        price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        new AlertDialog.Builder(getActivity())
                .setTitle(line.getProductName())
                .setView(price)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = price.getText().toString().trim();
                        // The trimmed text goes through Utilities.parsePrice, and the result is
                        // sent with the line's product id; parsePrice decides the result for empty
                        // or non-numeric input.
                        mPresentor.addSpecialPrice(line.getProductID(), Utilities.parsePrice(text));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void showNoLines(String message) {
        mNoData.setText(message);
        mNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void reordered() {
        showMessage("The order's products are in your cart.");
    }

    @Override
    public void showCartCount(Integer count) {
        ((MainActivity) getActivity()).setCartCount(count);
    }

    @Override
    public void showMessage(String message) {
        Utilities.getInstance(getActivity()).showToast(message, Toast.LENGTH_SHORT);
    }
}

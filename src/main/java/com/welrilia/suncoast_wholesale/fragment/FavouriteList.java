/*
 * Shows the customer's favourite lists and saved orders on one screen, both fed by the
 * FavouriteListPresentorImpl made in createPresenter. setContentView binds both lists and calls
 * loadProducts, which requests the favourite lists and the saved orders; the answers come back
 * through showFavLists and showSavedOrders. Tapping a favourite list hands its id and name to
 * MainActivity, and tapping a saved order opens a choice to amend or delete it through the
 * presenter.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.FavouriteListPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.AllFavouriteListAdapter;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.presentor.FavouriteListPresentor;
import com.welrilia.suncoast_wholesale.presentor.ProductListPresenter;
import com.welrilia.suncoast_wholesale.view.AddFavItemCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The customer's favourite lists (tapping one opens it through MainActivity.onSelectFavList) and,
 * below them, the saved orders: tapping one offers to amend it into the cart or to delete it.
 */
public class FavouriteList extends BaseProductListFragment {

    /**
     * Second list, for saved orders; mSavedOrdersLabel is its heading and is hidden while there
     * are none.
     */
    private RecyclerView mSavedOrders;
    private View mSavedOrdersLabel;

    @Override
    protected ProductListPresenter createPresenter() {
        // loadProducts casts mPresenter to FavouriteListPresentor, so the presenter made here must
        // implement it.
        return new FavouriteListPresentorImpl(getActivity(), this);
    }

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_favourite_list, container, false);
        // The inherited mRecyclerView and mNoData are bound here instead of through createList
        // because this layout uses other ids.
        mRecyclerView = view.findViewById(R.id.rvFavList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNoData = view.findViewById(R.id.noFavList);
        mSavedOrders = view.findViewById(R.id.rvList);
        mSavedOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSavedOrdersLabel = view.findViewById(R.id.txtLabel);
        // mPresenter already exists at this point, since onCreate runs before setContentView.
        loadProducts();
        return view;
    }

    @Override
    protected void loadProducts() {
        ((FavouriteListPresentor) mPresenter).getFavouriteList();
        ((FavouriteListPresentor) mPresenter).getSavedOrders();
    }

    @Override
    public void showFavLists(List<GetFavouriteListResponse.Result> lists, Integer productId) {
        if (getView() == null) {
            return;
        }
        // Replaces the base class's dialog: the lists become this screen's rows and productId goes
        // unused; the row tap casts the host to MainActivity.
        mRecyclerView.setAdapter(new AllFavouriteListAdapter(getActivity(), lists, new AddFavItemCallBack() {
            @Override
            public void addItemCart(AllFavouriteListAdapter adapter, int position, Integer quantity, Dialog dialog) {
                GetFavouriteListResponse.Result list = adapter.getItem(position);
                ((MainActivity) getActivity()).onSelectFavList(list.getPantryListID(), list.getPantryListName());
            }
        }));
        mNoData.setVisibility(View.GONE);
    }

    /**
     * Saved orders appear as rows of their own (id and total).
     */
    @Override
    public void showSavedOrders(final List<GetOrderHistoryResponse.Result> orders) {
        if (getView() == null) {
            return;
        }
        List<GetFavouriteListResponse.Result> rows = new ArrayList<>();
        for (GetOrderHistoryResponse.Result order : orders) {
            GetFavouriteListResponse.Result row = new GetFavouriteListResponse.Result();
            // Each saved order becomes a row with only its name set, so the favourite-list adapter
            // can display it; example: order 42 with a total of 12.5 reads "Saved order 42, "
            // followed by the currency string and 12.50.
            row.setPantryListName(String.format(Locale.US, "Saved order %d, %s%.2f", order.getOrderID(), getString(R.string.title_currency), order.getTotal()));
            rows.add(row);
        }
        // With no saved orders the heading is hidden and the list gets an adapter with no rows.
        mSavedOrdersLabel.setVisibility(orders.isEmpty() ? View.GONE : View.VISIBLE);
        mSavedOrders.setAdapter(new AllFavouriteListAdapter(getActivity(), rows, new AddFavItemCallBack() {
            @Override
            public void addItemCart(AllFavouriteListAdapter adapter, int position, Integer quantity, Dialog dialog) {
                // rows were built in the order of orders, so the tapped position picks the
                // matching saved order.
                savedOrderOptions(orders.get(position).getOrderID());
            }
        }));
    }

    private void savedOrderOptions(final Integer orderId) {
        new AlertDialog.Builder(getActivity())
                .setItems(new String[]{getString(R.string.txt_amend_saved_order), getString(R.string.txt_delete_saved_order)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Position 0 is the amend entry and any other is delete, matching the
                        // order of the items array.
                        if (which == 0) {
                            mPresenter.amendSavedOrder(orderId);
                        } else {
                            mPresenter.deleteSavedOrder(orderId);
                        }
                    }
                }).show();
    }
}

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
 * Products of a category, a search or a special.
 */
public class ProductListFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private TextView mNoData;

    public ProductListFragment() {
        // Required empty public constructor
    }

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_product_list, container, false);
        mRecyclerView = view.findViewById(R.id.rvProductList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNoData = view.findViewById(R.id.txtNoProduct);
        return view;
    }

    /**
     * Closes any swiped-open row by rebinding the rows. The fragment may sit on the back stack
     * without a view.
     */
    public void swipeClose() {
        if (mRecyclerView != null && getView() != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Shows the list again, e.g. after the sort order changed.
     */
    public void reloadPage() {
        if (getView() == null || mRecyclerView == null) {
            return;
        }
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}

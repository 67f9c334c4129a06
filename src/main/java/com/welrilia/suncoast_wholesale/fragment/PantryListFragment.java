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
import com.welrilia.suncoast_wholesale.utils.Constants;

/**
 * The default pantry, or a favourite list when opened with Constants.KEY_PANTRY_ID and
 * KEY_PANTRY_NAME. The hosting activity is told about this screen for its back handling.
 */
public class PantryListFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private TextView mNoData;
    private Integer mPantryId;
    private String mPantryName;
    private Integer mFilterId;
    private String mFilterName;

    public PantryListFragment() {
        // Required empty public constructor
    }

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_default_pantry, container, false);
        mRecyclerView = view.findViewById(R.id.rvProductList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNoData = view.findViewById(R.id.txtNoDataPantry);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(Constants.KEY_PANTRY_ID)) {
            mPantryId = arguments.getInt(Constants.KEY_PANTRY_ID);
            mPantryName = arguments.getString(Constants.KEY_PANTRY_NAME);
        }
        if (getActivity() instanceof CategoriesFragment.BackPressHandle) {
            ((CategoriesFragment.BackPressHandle) getActivity()).setSelectedFragment(this);
        }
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

    /**
     * Restricts the list to the products of one filter.
     */
    public void selectFilter(Integer id, String filterName) {
        mFilterId = id;
        mFilterName = filterName;
        reloadPage();
    }

    /**
     * True when this pantry is a favourite list opened by id rather than the default pantry.
     */
    public boolean isFromFavList() {
        return mPantryId != null;
    }
}

package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.base.BaseFragment;

/**
 * Product categories; choosing a category shows its subcategories. The hosting activity is told
 * about this screen so that back can leave the subcategory level first.
 */
public class CategoriesFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private TextView mNoData;
    private boolean mSubcategoriesShowing;

    /**
     * Implemented by the hosting activity: fragments report themselves so back handling can reach
     * them.
     */
    public interface BackPressHandle {
        void setSelectedFragment(Fragment fragment);
    }

    public CategoriesFragment() {
        // Required empty public constructor
    }

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_categories, container, false);
        mRecyclerView = view.findViewById(R.id.rvCategories);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNoData = view.findViewById(R.id.noCategoriesList);
        if (getActivity() instanceof CategoriesFragment.BackPressHandle) {
            ((CategoriesFragment.BackPressHandle) getActivity()).setSelectedFragment(this);
        }
        return view;
    }

    public boolean isSubcategoriesShowing() {
        return mSubcategoriesShowing;
    }

    /**
     * Leaves the subcategory level and shows the top-level categories again.
     */
    public void showCategories() {
        mSubcategoriesShowing = false;
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}

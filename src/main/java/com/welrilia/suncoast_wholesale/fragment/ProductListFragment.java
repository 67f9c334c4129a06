package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.model.GetProductListParam;
import com.welrilia.suncoast_wholesale.utils.Constants;

/**
 * Products of a category: arguments Constants.KEY_CATEGORY_ID, KEY_SUB_CATEGORY_ID (0 = all) and
 * KEY_CATEGORY_NAME.
 */
public class ProductListFragment extends BaseProductListFragment {

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createList(inflater, container, R.layout.frag_product_list, R.id.txtNoProduct);
        loadProducts();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showSortButton();
        }
    }

    @Override
    protected void loadProducts() {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        GetProductListParam param = new GetProductListParam();
        param.setCategoryID(arguments.getInt(Constants.KEY_CATEGORY_ID));
        param.setSubCategoryID(arguments.getInt(Constants.KEY_SUB_CATEGORY_ID));
        param.setSort(sorting());
        mPresenter.getProducts(param, false);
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
     * Loads the list again, e.g. in the sort order just chosen.
     */
    public void reloadPage() {
        if (getView() == null || mRecyclerView == null) {
            return;
        }
        loadProducts();
    }
}

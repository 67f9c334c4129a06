/*
 * Lists new-arrival products on the shared list of BaseProductListFragment. createList inflates
 * the list, and loadProducts asks the shared presenter for new arrivals in the order that
 * sorting() returns.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.GetProductListParam;

/**
 * Newly arrived products.
 */
public class NewArrivalsFragment extends BaseProductListFragment {

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createList(inflater, container, R.layout.frag_product_list, R.id.txtNoProduct);
        // The first load runs while the view is being built.
        loadProducts();
        return view;
    }

    @Override
    protected void loadProducts() {
        GetProductListParam param = new GetProductListParam();
        param.setNewArrival(true);
        param.setSort(sorting());
        mPresenter.getProducts(param, false);
    }
}

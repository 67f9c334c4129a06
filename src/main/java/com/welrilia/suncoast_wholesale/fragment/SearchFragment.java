package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.GetProductListParam;

/**
 * Product search from the search tab: the text of MainActivity's search field (R.id.category) is
 * searched when the keyboard's search key is pressed. favoriteListId narrows the search to one
 * favourite list.
 */
public class SearchFragment extends BaseProductListFragment {

    public Integer favoriteListId;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createList(inflater, container, R.layout.fragment_search, R.id.txtNoProduct);
    }

    @Override
    public void onResume() {
        super.onResume();
        searchField().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                searchProducts();
                return true;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        searchField().setOnEditorActionListener(null);
    }

    private TextView searchField() {
        return getActivity().findViewById(R.id.category);
    }

    /**
     * Runs the search again, within favoriteListId when one is set.
     */
    public void searchProducts() {
        if (getView() == null || mRecyclerView == null) {
            return;
        }
        loadProducts();
    }

    @Override
    protected void loadProducts() {
        GetProductListParam param = new GetProductListParam();
        param.setSearchText(searchField().getText().toString().trim());
        param.setPantryListID(favoriteListId);
        param.setSort(sorting());
        mPresenter.getProducts(param, false);
    }
}

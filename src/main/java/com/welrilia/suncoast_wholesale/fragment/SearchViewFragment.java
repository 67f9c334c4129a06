/*
 * Runs a product search from either of two inputs. One is this screen's own text field, searched
 * when its editor action fires. The other is MainActivity's SearchView, whose submit first copies
 * the query into that field. Both paths end in loadProducts, which always reads the field, so the
 * field is the one source of the search text. The SearchView listener is attached in onResume and
 * cleared in onPause, so only the visible instance receives queries.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.model.GetProductListParam;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.utils.Constants;

/**
 * Search opened from the search button or the menu SearchView. The text is typed in this screen's
 * field or in the SearchView. Arguments: isFromAddItemToDefaultPantry (the list button then adds
 * the product to the default pantry) and Constants.KEYBOARD (focus the field).
 */
public class SearchViewFragment extends BaseProductListFragment implements SearchView.OnQueryTextListener {

    private EditText mSearchText;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createList(inflater, container, R.layout.frag_search_view, R.id.txtNoProduct);
        mSearchText = view.findViewById(R.id.edSearchItem);
        // Any editor action, whatever its actionId, starts the search and is reported as handled.
        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                loadProducts();
                return true;
            }
        });
        if (getArguments() != null && getArguments().getBoolean(Constants.KEYBOARD)) {
            mSearchText.requestFocus();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getSearchView() != null) {
            ((MainActivity) getActivity()).getSearchView().setOnQueryTextListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getSearchView() != null) {
            ((MainActivity) getActivity()).getSearchView().setOnQueryTextListener(null);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The query is written into the field before loading because loadProducts reads the text
        // from the field, not from this argument.
        mSearchText.setText(query);
        loadProducts();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to SearchView's default handling, so a search starts only
        // on submit.
        return false;
    }

    @Override
    protected void loadProducts() {
        GetProductListParam param = new GetProductListParam();
        // Leading and trailing spaces are trimmed; an empty field still sends a request, with
        // empty search text.
        param.setSearchText(mSearchText.getText().toString().trim());
        param.setSort(sorting());
        mPresenter.getProducts(param, false);
    }

    @Override
    public void onAddToFav(GetProductListResponse.Product product, int position) {
        // When the argument is set, list ID 0 is passed for the default pantry instead of using
        // the base class's handling; without arguments the base behaviour applies.
        if (getArguments() != null && getArguments().getBoolean(Constants.KEY_IS_FROM_ADD_ITEM_TO_DEFAULT_PANTRY)) {
            mPresenter.addProductToFavList(0, product.getProductID());
        } else {
            super.onAddToFav(product, position);
        }
    }
}

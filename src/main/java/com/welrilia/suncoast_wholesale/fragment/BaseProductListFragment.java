/*
 * Gives the product screens one shared flow: onCreate builds the presenter, a subclass builds its
 * layout (often through createList) and asks for products in loadProducts, and the presenter
 * answers through the ProductListView callbacks. Row taps come back through the OnProductAction
 * methods, which become presenter calls or a switch to ProductDetailFragment. mRecyclerView and
 * mNoData must be bound before any list callback runs, and mAdapter is rebuilt on each
 * showProducts and cleared on noProduct.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.ProductListPresenterImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.AllFavouriteListAdapter;
import com.welrilia.suncoast_wholesale.adapters.ProductListAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.presentor.ProductListPresenter;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.AddFavItemCallBack;
import com.welrilia.suncoast_wholesale.view.ProductListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared part of the product screens: their products in the one product row
 * (ProductListAdapter), adding a product to the cart (the cart badge is refreshed) or to a
 * favourite list chosen in a dialog, opening a product's detail, and the messages. Subclasses
 * request their products in loadProducts().
 */
public abstract class BaseProductListFragment extends BaseFragment implements ProductListView, ProductListAdapter.OnProductAction {

    /**
     * Bound when the view is built, by createList or by a subclass's own setContentView; the list
     * callbacks use them without a null check once getView() is non-null.
     */
    protected RecyclerView mRecyclerView;
    protected TextView mNoData;
    /**
     * Adapter from the latest showProducts, or null before any products and after noProduct;
     * onItemRemoved edits its list in place.
     */
    protected ProductListAdapter mAdapter;
    protected ProductListPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before setContentView, so a subclass may call loadProducts while building
        // its view.
        mPresenter = createPresenter();
    }

    /**
     * Subclasses override this to supply their own presenter type; their loadProducts may then
     * cast mPresenter to it.
     */
    protected ProductListPresenter createPresenter() {
        return new ProductListPresenterImpl(getActivity(), this);
    }

    /**
     * Inflates layout, which holds rvProductList and the no-data text noDataId.
     */
    protected View createList(LayoutInflater inflater, ViewGroup container, int layout, int noDataId) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(layout, container, false);
        mRecyclerView = view.findViewById(R.id.rvProductList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNoData = view.findViewById(noDataId);
        return view;
    }

    protected abstract void loadProducts();

    /**
     * Pantry rows have the delete button and the long-press options.
     */
    protected boolean isPantry() {
        return false;
    }

    /**
     * The order chosen in MainActivity's sort sheet; null (none chosen) keeps the server's order.
     */
    protected String sorting() {
        // Read again on every call, so a new choice in the sort sheet takes effect at the next
        // request that uses it.
        return PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_SORTING, null);
    }

    @Override
    public void showProducts(List<GetProductListResponse.Product> products, boolean isBarcodeScan) {
        // A reply can arrive after the view is destroyed; it is dropped then instead of touching a
        // detached list.
        if (getView() == null) {
            return;
        }
        // Copying the products into a new ArrayList lets onItemRemoved delete rows without
        // changing the caller's list; isPantry() decides whether rows get delete and options.
        mAdapter = new ProductListAdapter(getActivity(), new ArrayList<>(products), this, isPantry());
        mRecyclerView.setAdapter(mAdapter);
        mNoData.setVisibility(View.GONE);
    }

    @Override
    public void noProduct(String message) {
        if (getView() == null) {
            return;
        }
        // Clearing mAdapter turns a later onItemRemoved into a no-op; a null message keeps
        // whatever text mNoData already had.
        mAdapter = null;
        mRecyclerView.setAdapter(null);
        if (message != null) {
            mNoData.setText(message);
        }
        mNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        // Once the fragment is detached getActivity() is null, and the toast is skipped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showCartCount(Integer count) {
        // Only MainActivity has the cart badge; with any other host the count is ignored.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setCartCount(count);
        }
    }

    /**
     * The lists to choose from; the chosen one gets the product.
     */
    @Override
    public void showFavLists(List<GetFavouriteListResponse.Result> lists, final Integer productId) {
        if (getActivity() == null) {
            return;
        }
        // The dialog is built in code with a RecyclerView of the lists as its content; a row tap
        // dismisses it, then sends that list's PantryListID with the captured productId, and the
        // callback's own dialog argument is not used.
        final Dialog dialog = new Dialog(getActivity());
        dialog.setTitle(R.string.select_fav_list);
        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new AllFavouriteListAdapter(getActivity(), lists, new AddFavItemCallBack() {
            @Override
            public void addItemCart(AllFavouriteListAdapter adapter, int position, Integer quantity, Dialog unused) {
                dialog.dismiss();
                addToList(adapter.getItem(position).getPantryListID(), productId);
            }
        }));
        dialog.setContentView(list);
        dialog.show();
    }

    /**
     * The dialog's choice goes through here, so overriding it changes what picking a list does.
     */
    protected void addToList(Integer pantryListId, Integer productId) {
        mPresenter.addProductToFavList(pantryListId, productId);
    }

    @Override
    public void onItemRemoved(int position) {
        if (getView() == null || mAdapter == null) {
            return;
        }
        // position must be a valid index of the adapter's list. Only that row is notified, so the
        // others keep their state; example: removing position 2 of 5 leaves 4 rows and the no-data
        // text hidden, while removing the last remaining row shows it.
        mAdapter.getProducts().remove(position);
        mAdapter.notifyItemRemoved(position);
        if (mAdapter.getItemCount() == 0) {
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSavedOrders(List<GetOrderHistoryResponse.Result> orders) {
        // Only the favourite lists screen shows saved orders.
    }

    @Override
    public void onAddToCart(GetProductListResponse.Product product, int position) {
        // A tap always adds a quantity of 1.
        mPresenter.addProductToCart(product.getProductID(), 1);
    }

    @Override
    public void onAddToFav(GetProductListResponse.Product product, int position) {
        // The product id goes with the request so the showFavLists answer knows which product the
        // chosen list receives.
        mPresenter.getAllLists(product.getProductID());
    }

    @Override
    public void onDelete(GetProductListResponse.Product product, int position) {
        // Only pantry rows have a delete button.
    }

    @Override
    public void onOptions(GetProductListResponse.Product product, int position) {
        // Only pantry rows have options.
    }

    @Override
    public void onSelect(GetProductListResponse.Product product, int position) {
        // The detail screen receives only the product id under KEY_PRODUCTID and replaces the main
        // container with addToBackStack true.
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.KEY_PRODUCTID, product.getProductID());
        ProductDetailFragment fragment = new ProductDetailFragment();
        fragment.setArguments(bundle);
        replaceFragment(R.id.activity_main_container_frame, fragment, ProductDetailFragment.class.getSimpleName(), true, getActivity());
    }
}

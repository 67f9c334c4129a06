package com.welrilia.suncoast_wholesale.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welrilia.suncoast_wholesale.PresentorImpl.FavouriteListPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.presentor.FavouriteListPresentor;
import com.welrilia.suncoast_wholesale.presentor.ProductListPresenter;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * The default pantry, or a favourite list when opened with Constants.KEY_PANTRY_ID and
 * KEY_PANTRY_NAME. The hosting activity is told about this screen for its back handling. Rows:
 * add to cart, delete, and on a long press move up (the new order is saved) or add to the
 * recurring order. MainActivity's copy icon copies the list into a new favourite list.
 */
public class PantryListFragment extends BaseProductListFragment implements MainActivity.OnRightIconClick {

    private Integer mPantryId;
    private String mPantryName;
    private Integer mFilterId;

    @Override
    protected ProductListPresenter createPresenter() {
        return new FavouriteListPresentorImpl(getActivity(), this);
    }

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createList(inflater, container, R.layout.frag_default_pantry, R.id.txtNoDataPantry);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(Constants.KEY_PANTRY_ID)) {
            mPantryId = arguments.getInt(Constants.KEY_PANTRY_ID);
            mPantryName = arguments.getString(Constants.KEY_PANTRY_NAME);
        }
        if (getActivity() instanceof CategoriesFragment.BackPressHandle) {
            ((CategoriesFragment.BackPressHandle) getActivity()).setSelectedFragment(this);
        }
        loadProducts();
        return view;
    }

    /**
     * The title offers the favourite-list picker; the copy icon is shown when the customer may
     * copy lists, and its taps come here while this screen is on top.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.setTitleBarTitle(mPantryName != null ? mPantryName : getString(R.string.order));
            activity.showSortButton();
            activity.showFilterButton();
            activity.setOnRightIconClick(this);
            GetCustomerFeatureResponse features = (GetCustomerFeatureResponse) Utilities.getInstance(activity)
                    .readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
            if (features != null && features.getResult().getCustomerFeatures().isCopyPantryEnabled()) {
                activity.showCopyMenuIcon();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setOnRightIconClick(null);
            ((MainActivity) getActivity()).hideCopyMenuIcon();
        }
    }

    @Override
    protected void loadProducts() {
        mPresenter.getPantryProducts(mPantryId, mFilterId, sorting());
    }

    @Override
    protected boolean isPantry() {
        return true;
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
     * Loads the list again, in the stored sort order and within the chosen filter.
     */
    public void reloadPage() {
        if (getView() == null || mRecyclerView == null) {
            return;
        }
        loadProducts();
    }

    /**
     * Restricts the list to the products of one filter.
     */
    public void selectFilter(Integer id, String filterName) {
        mFilterId = id;
        reloadPage();
    }

    /**
     * True when this pantry is a favourite list opened by id rather than the default pantry.
     */
    public boolean isFromFavList() {
        return mPantryId != null;
    }

    /**
     * A favourite list's product is taken off the list (FavouriteListPresentor.unFavoriteItem),
     * a default pantry's through deleteItemFromFavPantry.
     */
    @Override
    public void onDelete(GetProductListResponse.Product product, int position) {
        if (isFromFavList()) {
            ((FavouriteListPresentor) mPresenter).unFavoriteItem(mPantryId, product.getProductID(), position);
        } else {
            mPresenter.deleteItemFromFavPantry(null, product.getProductID(), position);
        }
    }

    @Override
    public void onOptions(final GetProductListResponse.Product product, final int position) {
        new AlertDialog.Builder(getActivity())
                .setTitle(product.getProductName())
                .setItems(new String[]{"Move up", "Add to recurring order"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            moveUp(position);
                        } else {
                            mPresenter.addItemToRecurringOrder(product.getProductID(), 1);
                        }
                    }
                }).show();
    }

    private void moveUp(int position) {
        if (position == 0) {
            return;
        }
        List<GetProductListResponse.Product> products = mAdapter.getProducts();
        products.add(position - 1, products.remove(position));
        mAdapter.notifyItemMoved(position, position - 1);
        List<Integer> productIds = new ArrayList<>();
        for (GetProductListResponse.Product product : products) {
            productIds.add(product.getProductID());
        }
        mPresenter.setPantryItemsSortOrder(mPantryId, productIds);
    }

    /**
     * MainActivity's copy icon: asks for the new list's name, then copies this list into it.
     */
    @Override
    public void onRightClick() {
        final EditText name = new EditText(getActivity());
        name.setId(R.id.etFavlistName);
        name.setHint(R.string.hint_copy_pantry_name);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.copy_pantry)
                .setView(name)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.copyPantry(mPantryId == null ? 0 : mPantryId, name.getText().toString());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}

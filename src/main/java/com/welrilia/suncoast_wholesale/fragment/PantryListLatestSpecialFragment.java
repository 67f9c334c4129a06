/*
 * Shows the latest specials in the shared product list and sends their actions to a
 * LatestSpecialPresentorImpl. setContentView builds the list, takes any specials passed in the
 * arguments and registers with MainActivity so later results reach update. It requests the
 * specials itself only when there are no arguments. showSpecials draws whatever mLatestSpecial
 * holds and does nothing while it is null, so the list stays empty until a result arrives. Adding
 * to a favourite list takes two calls: onAddToFav asks for the lists, and addToList sends the
 * product to a given list id.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrilia.suncoast_wholesale.PresentorImpl.LatestSpecialPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.LatestSpecialAdapter;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.presentor.LatestSpecialPresentor;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.LatestSpecialCallBack;
import com.welrilia.suncoast_wholesale.view.LatestSpecialView;

/**
 * The latest specials, as a screen or in the overlay. Argument "LatestSpecial": the specials
 * already loaded (null while the request is still running); later results arrive through
 * LatestSpecialCallBack. Without the argument they are requested through MainActivity's
 * LatestSpecialView. Add to cart and add to a favourite list go through LatestSpecialPresentorImpl.
 */
public class PantryListLatestSpecialFragment extends BaseProductListFragment implements LatestSpecialCallBack {

    private LatestSpecialResponse.Result mLatestSpecial;
    private LatestSpecialPresentor mSpecialPresenter;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createList(inflater, container, R.layout.frag_latest_special, R.id.txtNoData);
        // The activity is cast to LatestSpecialView, so hosting this fragment in an activity that
        // does not implement it throws ClassCastException.
        mSpecialPresenter = new LatestSpecialPresentorImpl(getActivity(), (LatestSpecialView) getActivity(), this);
        if (getArguments() != null) {
            mLatestSpecial = (LatestSpecialResponse.Result) getArguments().getSerializable("LatestSpecial");
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setLatestSpecialListener(this);
        }
        // With arguments present, the specials come from the Bundle or later through update, so no
        // second request is started.
        if (getArguments() == null) {
            loadProducts();
        }
        showSpecials();
        return view;
    }

    @Override
    protected void loadProducts() {
        // The flag is true only when the stored user type equals KES_SALES_REP; a missing type
        // reads as an empty string and gives false.
        mSpecialPresenter.getLatestSpecial(Constants.KES_SALES_REP.equals(PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "")));
    }

    @Override
    public void update(LatestSpecialResponse.Result result) {
        mLatestSpecial = result;
        // Results can arrive after the view is destroyed; the value is still kept, so the next
        // setContentView shows it.
        if (getView() != null) {
            showSpecials();
        }
    }

    private void showSpecials() {
        if (mLatestSpecial == null) {
            return;
        }
        // A null list counts as empty: the adapter still receives it, and the no-data text is
        // shown.
        boolean empty = mLatestSpecial.getLatestSpecials() == null || mLatestSpecial.getLatestSpecials().isEmpty();
        mAdapter = new LatestSpecialAdapter(getActivity(), mLatestSpecial.getLatestSpecials(), this);
        mRecyclerView.setAdapter(mAdapter);
        mNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAddToCart(GetProductListResponse.Product product, int position) {
        // Adds a quantity of one.
        mSpecialPresenter.addProductToCart(product.getProductID(), 1);
    }

    @Override
    public void onAddToFav(GetProductListResponse.Product product, int position) {
        mSpecialPresenter.getAllLists(product.getProductID());
    }

    @Override
    protected void addToList(Integer pantryListId, Integer productId) {
        mSpecialPresenter.addProductToFavList(pantryListId, productId);
    }
}

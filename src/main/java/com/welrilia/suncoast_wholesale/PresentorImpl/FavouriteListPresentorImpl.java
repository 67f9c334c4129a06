package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.welrilia.suncoast_wholesale.model.GetOrderHistoryParam;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.presentor.FavouriteListPresentor;
import com.welrilia.suncoast_wholesale.view.ProductListView;

import java.util.List;

/**
 * The favourite lists and the saved orders kept beside them, and removing a product from a
 * favourite list; everything else as ProductListPresenterImpl. A deleted or amended saved order
 * leaves the saved orders, so they are loaded again.
 */
public class FavouriteListPresentorImpl extends ProductListPresenterImpl implements FavouriteListPresentor, FavouriteListPresentor.onUnFavorite, FavouriteListPresentor.OnSavedOrders {

    public FavouriteListPresentorImpl(Activity activity, ProductListView view) {
        super(activity, view);
    }

    @Override
    public void getFavouriteList() {
        getAllLists(null);
    }

    @Override
    public void getSavedOrders() {
        GetOrderHistoryParam param = new GetOrderHistoryParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        mInteractor.getSavedOrders(mActivity, param, this);
    }

    @Override
    public void unFavoriteItem(Integer pantryListId, Integer productId, int position) {
        mInteractor.unFavoriteItem((FragmentActivity) mActivity, deleteParam(pantryListId, productId), this, position);
    }

    /**
     * No lists: the screen shows the server's message in place of the lists.
     */
    @Override
    public void onSuccessfullyGetListFail(String message) {
        mView.noProduct(message);
    }

    @Override
    public void onDeleteSavedOrderSuccess(String message) {
        super.onDeleteSavedOrderSuccess(message);
        getSavedOrders();
    }

    @Override
    public void onAmendSavedOrderSuccessfully() {
        super.onAmendSavedOrderSuccessfully();
        getSavedOrders();
    }

    @Override
    public void onSavedOrders(List<GetOrderHistoryResponse.Result> savedOrders) {
        mView.showSavedOrders(savedOrders);
    }

    @Override
    public void onUnFavoriteSuccess(int adapterPosition) {
        mView.onItemRemoved(adapterPosition);
    }

    @Override
    public void onUnFavoriteFailure(String message) {
        mView.showMessage(message);
    }
}

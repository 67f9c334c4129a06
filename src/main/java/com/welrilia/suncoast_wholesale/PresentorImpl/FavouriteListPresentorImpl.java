package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryParam;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.presentor.FavouriteListPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.view.ProductListView;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The favourite lists and the saved orders kept beside them, and removing a product from a
 * favourite list; everything else as ProductListPresenterImpl. A deleted or amended saved order
 * leaves the saved orders, so they are loaded again.
 */
public class FavouriteListPresentorImpl extends ProductListPresenterImpl implements FavouriteListPresentor, FavouriteListPresentor.onUnFavorite {

    public FavouriteListPresentorImpl(Activity activity, ProductListView view) {
        super(activity, view);
    }

    @Override
    public void getFavouriteList() {
        getAllLists(null);
    }

    /**
     * No interactor has this call, so it is made here. An empty answer shows no saved orders.
     */
    @Override
    public void getSavedOrders() {
        GetOrderHistoryParam param = new GetOrderHistoryParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        RetroUtils.getHostAdapter(mActivity, "https://api.store.example/v1").create(ApiEndpointInterface.class)
                .getSavedOrders(param, new Callback<GetOrderHistoryResponse>() {
                    @Override
                    public void success(GetOrderHistoryResponse response, Response response2) {
                        mView.showSavedOrders(response.getResult() != null ? response.getResult() : new ArrayList<GetOrderHistoryResponse.Result>());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (error.getResponse() != null) {
                            DialogUtils.showLogoutPopup(mActivity);
                        }
                    }
                });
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
    public void onUnFavoriteSuccess(int adapterPosition) {
        mView.onItemRemoved(adapterPosition);
    }

    @Override
    public void onUnFavoriteFailure(String message) {
        mView.showMessage(message);
    }
}

/*
 * Serves the sales rep product detail screen: loading a product, adding it to the cart, reading
 * the cart count and total, and adding a special price. Each method builds its own Retrofit
 * service and returns at once; the callback later picks a success or fail method on the presenter
 * object it was handed. The instance has no fields, so calls share no state and may run in any
 * order. When DialogUtils reports an expired session, the logout popup is shown if the error body
 * converts to SessionTimeOutError.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.PresentorImpl.SalesRepProductDetailPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.SalesRepProductDetailInteractor;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceParam;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceResponse;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetProductDetailParam;
import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;
import com.welrilia.suncoast_wholesale.model.SalesRepGetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.SalesRepProductDetailPresenter;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.view.AddProducttoCartResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SalesRepProductDetailInteractorImpl implements SalesRepProductDetailInteractor {


    /**
     * Loads one product's detail and forwards the whole result object, not just the product, to
     * onGetProductDetailSuccess.
     */
    @Override
    public void getProductDetail(final Activity activity, GetProductDetailParam getProductDetailParam, final SalesRepProductDetailPresenter.GetProductDetailOnComplete getProductDetailOnComplete) {
        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://api.shop-backend.example/app").create(ApiEndpointInterface.class);
        apiService.getProductDetail(getProductDetailParam, new Callback<GetProductDetailResponse>() {
            @Override
            public void success(GetProductDetailResponse getProductDetailResponse, Response response) {

                // A result without a product counts as a failure, so the success callback always
                // receives a result whose getProduct is non-null. Otherwise the server message
                // goes to onGetProductDetailFail.
                if (getProductDetailResponse.getResult() != null && getProductDetailResponse.getResult().getProduct() != null) {
                    getProductDetailOnComplete.onGetProductDetailSuccess(getProductDetailResponse.getResult());
                } else {
                    getProductDetailOnComplete.onGetProductDetailFail(getProductDetailResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The logout popup stands in for a callback only when the error body converts to
                // SessionTimeOutError. A conversion error, or any other failure, sends
                // server_error to onGetProductDetailFail.
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        getProductDetailOnComplete.onGetProductDetailFail(activity.getString(R.string.server_error));
                    }
                } else {
                    getProductDetailOnComplete.onGetProductDetailFail(activity.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Adds a product to the rep's cart. On success the presenter receives only the cart ID from
     * the response.
     */
    @Override
    public void addProductToCart(final Activity activity, AddProductToCartParam addProductToCartParam, final SalesRepProductDetailPresenter.OnComplete onComplete) {


        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://api.shop-backend.example/app").create(ApiEndpointInterface.class);
        apiService.addToCart(addProductToCartParam, new Callback<AddProducttoCartResponse>() {
            @Override

            public void success(AddProducttoCartResponse addProducttoCartResponse, Response response) {

                // The message is matched with contains, so any text containing "Success" passes;
                // reOrder instead needs an exact match. On a pass the result must be present, or
                // getCartID throws. Any other message goes to onFail; a missing one as server_error.
                String message = addProducttoCartResponse.getMessage();
                if (message != null && message.contains("Success")) {
                    onComplete.onSuccessfullyAdded(addProducttoCartResponse.getResult().getCartID());
                } else {
                    onComplete.onFail(message != null ? message : activity.getString(R.string.server_error));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // An expired session goes to the logout popup; any other failure reaches onFail.
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(activity.getString(R.string.server_error));
                    }
                } else {
                    onComplete.onFail(activity.getString(R.string.server_error));
                }
            }

        });
    }

    /**
     * Same request and handling as the order detail screen's getCartCount, but reporting to this
     * screen's presenter. No fail callback exists, so a failure leaves the count as it was.
     */
    @Override
    public void getCartCount(final Activity activity, GetCartCountParam getCartCountParam, final SalesRepProductDetailPresenter.OnCartCountCompleted onCartCountCompleted) {

        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://api.shop-backend.example/app").create(ApiEndpointInterface.class);
        apiService.getCartCountRep(getCartCountParam, new Callback<SalesRepGetCartCountResponse>() {
            @Override
            public void success(SalesRepGetCartCountResponse getCartCountResult, Response response) {

                // The string response code is tested with contains, so "200" passes while a code
                // such as "500" calls nothing. On a pass, the result must be present for getCount
                // and getTotalPrice to be read.
                if (getCartCountResult.getResponseCode().contains("200")) {
                    onCartCountCompleted.onCartCountSuccessfully(getCartCountResult.getResult().getCount(), getCartCountResult.getResult().getTotalPrice());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Only the expired-session case has an effect: the popup appears when the body
                // converts, and a conversion failure is only printed.
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Takes the concrete SalesRepProductDetailPresentorImpl instead of a callback interface, so
     * onAddSpecialPriceSuccess and onAddSpecialPriceFail are called directly on that presenter.
     */
    @Override
    public void addSpecialPrice(final Activity mActivity, AddSpecialPriceParam specialPriceParam,
                                final SalesRepProductDetailPresentorImpl salesRepProductDetailPresentor) {

        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(mActivity, "https://api.shop-backend.example/app").create(ApiEndpointInterface.class);
        apiService.addSpecialPrice(specialPriceParam, new Callback<AddSpecialPriceResponse>() {
            @Override
            public void success(AddSpecialPriceResponse addSpecialPriceResponse, Response response) {
                // The code must equal "200" exactly. Any other value, for example "404", passes
                // the server message to onAddSpecialPriceFail, and both branches forward the
                // message unchanged.
                if (addSpecialPriceResponse.getResponseCode().equals("200")) {
                    salesRepProductDetailPresentor.onAddSpecialPriceSuccess(addSpecialPriceResponse.getMessage());
                } else {
                    salesRepProductDetailPresentor.onAddSpecialPriceFail(addSpecialPriceResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Both the conversion-failure path and every non-session failure report the local
                // server_error string, so the presenter never sees the error body's text.
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(mActivity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        salesRepProductDetailPresentor.onAddSpecialPriceFail(mActivity.getString(R.string.server_error));
                    }
                } else {
                    salesRepProductDetailPresentor.onAddSpecialPriceFail(mActivity.getString(R.string.server_error));
                }
            }

        });
    }
}

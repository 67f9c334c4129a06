/*
 * Sends the requests behind the latest-specials screen: the specials list, add to cart, the
 * favourite lists, add to favourites and the cart count. Each method builds its own RestAdapter
 * and endpoint proxy for the same host and reports the result to a presenter callback once
 * Retrofit answers, so no state is kept between calls. All five failure handlers check for an
 * expired session first: they try to read the error body as SessionTimeOutError and, if that
 * works, show the logout popup. In every method except getCartCount, a body that can't be read, or
 * any other error, goes to the presenter's fail callback instead.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.LatestSpecialInteractor;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.AllProductToFavResponse;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialParam;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.LatestSpecialPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.view.AddProducttoCartResponse;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LatestSpecialInteractorImpl implements LatestSpecialInteractor{

    @Override
    public void latestSpecial(Activity activity, LatestSpecialParam latestSpecialParam, final LatestSpecialPresentor.OnGetLatestSpecialResponse onGetLatestSpecialResponse) {
        // A new adapter and proxy are built on every call, so nothing is reused between requests.
        RestAdapter retrofit= RetroUtils.getHostAdapter(activity,"https://shop-api.example/api");
        ApiEndpointInterface endpointInterface=retrofit.create(ApiEndpointInterface.class);
        endpointInterface.getLatestSpecial(latestSpecialParam, new Callback<LatestSpecialResponse>() {
            @Override
            public void success(LatestSpecialResponse latestSpecialResponse, Response response) {
                // Only the result payload goes to the presenter; the response's message and other
                // fields are dropped.
                onGetLatestSpecialResponse.getLatestSpecialSuccessfully(latestSpecialResponse.getResult());
            }

            @Override
            public void failure(RetrofitError error) {
                // The session check runs first so that an expired login brings up the logout popup
                // instead of an error message.
                if (DialogUtils.isSessionExpired(error)){
                    try {
                        // The parsed body is discarded. The call only checks that the error body
                        // fits SessionTimeOutError; if it throws, the catch reports an ordinary
                        // failure and no popup appears.
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    }catch (Exception e){
                        e.printStackTrace();
                        // This method passes the raw Retrofit error message, while the other
                        // methods here pass the server_error string.
                        onGetLatestSpecialResponse.getLatestSpecialFail(error.getMessage());
                    }
                }else {
                    onGetLatestSpecialResponse.getLatestSpecialFail(error.getMessage());
                }
            }
        });
    }

    @Override
    public void addProductToCart(Activity activity, AddProductToCartParam addProductToCartParam, final LatestSpecialPresentor.OnCompleteProductSuccessfully onCompleteProductSuccessfully) {
        RestAdapter retrofit= RetroUtils.getHostAdapter(activity,"https://shop-api.example/api");
        ApiEndpointInterface apiEndpointInterface=retrofit.create(ApiEndpointInterface.class);

        apiEndpointInterface.addToCart(addProductToCartParam, new Callback<AddProducttoCartResponse>() {
            @Override
            public void success(AddProducttoCartResponse addProducttoCartResponse, Response response) {
                // Success is decided by the message text, not by the HTTP status. A message
                // containing the case-sensitive substring "Success" counts as added. For example,
                // "Out of stock" reaches onFail unchanged, and a null message reaches onFail as
                // the server_error string.
                String message = addProducttoCartResponse.getMessage();
                if (message != null && message.contains("Success")){
                    onCompleteProductSuccessfully.onSuccessfullyAdded();
                }else {
                    onCompleteProductSuccessfully.onFail(message != null ? message : activity.getString(R.string.server_error));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (DialogUtils.isSessionExpired(error)){
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    }catch (Exception e){
                        e.printStackTrace();
                        onCompleteProductSuccessfully.onFail(activity.getString(R.string.server_error));
                    }
                }else {
                    // Network and HTTP errors always report the generic server_error string, never
                    // error.getMessage().
                    onCompleteProductSuccessfully.onFail(activity.getString(R.string.server_error));
                }
            }
        });

    }

    /**
     * productID is never sent to the server; the callback keeps it and hands it back with the
     * list, so the presenter knows which product the list was fetched for.
     */
    @Override
    public void getAllLists(Activity activity, GetFavouriteListParam getFavouriteListParam, final LatestSpecialPresentor.OnCompleteProductSuccessfully onCompleteProductSuccessfully,final Integer productID) {

        RestAdapter retrofit= RetroUtils.getHostAdapter(activity,"https://shop-api.example/api");
        ApiEndpointInterface apiEndpointInterface=retrofit.create(ApiEndpointInterface.class);
        apiEndpointInterface.getFavouriteList(getFavouriteListParam, new Callback<GetFavouriteListResponse>() {
            @Override
            public void success(GetFavouriteListResponse getFavoueListResponse, Response response) {
                // A null or empty result counts as failure and goes to onSuccessfullyGetListFail
                // with the server's message. Transport errors instead use onFail, so the presenter
                // can tell "no lists" apart from "request failed".
                if (getFavoueListResponse.getResult()!=null&&getFavoueListResponse.getResult().size()>0){
                    onCompleteProductSuccessfully.onSuccessfullyGetList(getFavoueListResponse.getResult(),productID);
                }else {
                    onCompleteProductSuccessfully.onSuccessfullyGetListFail(getFavoueListResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (DialogUtils.isSessionExpired(error)){
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    }catch (Exception e){
                        e.printStackTrace();
                        onCompleteProductSuccessfully.onFail(activity.getString(R.string.server_error));
                    }
                }else {
                    onCompleteProductSuccessfully.onFail(activity.getString(R.string.server_error));
                }
            }
        });

    }

    @Override
    public void addProductToFavList(final Activity activity, AddProductToFavParam addProductToFavParam, final LatestSpecialPresentor.OnCompleteProductSuccessfully onCompleteProductSuccessfully) {
        RestAdapter retrofit= RetroUtils.getHostAdapter(activity,"https://shop-api.example/api");
        ApiEndpointInterface apiEndpointInterface=retrofit.create(ApiEndpointInterface.class);
        apiEndpointInterface.addProductToFavList(addProductToFavParam, new Callback<AllProductToFavResponse>() {
            @Override
            public void success(AllProductToFavResponse allProductToFavResponse, Response response) {
                // The response code is matched as a substring, so "200" passes and "500" fails.
                // The code must be non-null, because contains is called on it.
                if (allProductToFavResponse.getResponseCode().contains("200")){
                    onCompleteProductSuccessfully.productAddedFavSuccesfully();
                }else {
                    onCompleteProductSuccessfully.onAddProductFail(allProductToFavResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (DialogUtils.isSessionExpired(error)){
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    }catch (Exception e){
                        e.printStackTrace();
                        onCompleteProductSuccessfully.onFail(activity.getString(R.string.server_error));
                    }
                }else {
                    onCompleteProductSuccessfully.onFail(activity.getString(R.string.server_error));
                }
            }
        });

    }

    @Override
    public void getCartCount(Activity activity, GetCartCountParam getCartCountParam,final LatestSpecialPresentor.OnCartCountCompleted onCartCountCompleted){
        RestAdapter restAdapter= RetroUtils.getHostAdapter(activity,"https://shop-api.example/api");
        ApiEndpointInterface apiEndpointInterface=restAdapter.create(ApiEndpointInterface.class);
        apiEndpointInterface.getCartCount(getCartCountParam, new Callback<GetCartCountResponse>() {
            @Override
            public void success(GetCartCountResponse getCartCountResponse, Response response) {
                // The presenter is notified only when the response, its result and the cart total
                // are all non-null. The value passed is the result's count; the cart total serves
                // only as a presence check. In any other case no callback fires.
                if (getCartCountResponse!=null&&getCartCountResponse.getResult()!=null&&getCartCountResponse.getResult().getCartTotal()!=null){
                    onCartCountCompleted.onCartCountSuccessfully(getCartCountResponse.getResult().getCount());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // There is no else branch and no fail callback, so an error other than an expired
                // session reaches the presenter as silence.
                if (DialogUtils.isSessionExpired(error)){
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}

/*
 * Wraps each product, cart, pantry list and saved-order request in an asynchronous Retrofit 1 call
 * and turns its outcome into calls on presenter callback interfaces. Each method builds an
 * ApiEndpointInterface through RetroUtils.getHostAdapter with the passed Activity, issues one
 * request and returns at once; the result arrives later in success or failure. Success handlers
 * decide the outcome from the response body: a non-empty result list, a response code string, or a
 * message string. Most failure handlers share one pattern, where DialogUtils.isSessionExpired
 * selects the logout popup and other failures send a local server_error string to the callback.
 * The class has no fields, so the calls share no state.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.GetProductListInteractor;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.AddUpdateFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.AddUpdateItemRecurringOrderParam;
import com.welrilia.suncoast_wholesale.model.AddUpdatePantryListParam;
import com.welrilia.suncoast_wholesale.model.AddUpdateRecCartResponse;
import com.welrilia.suncoast_wholesale.model.AllProductToFavResponse;
import com.welrilia.suncoast_wholesale.model.DeleteItemFromPantryParam;
import com.welrilia.suncoast_wholesale.model.DeleteItemFromPantryResponse;
import com.welrilia.suncoast_wholesale.model.DeleteSavedOrderParam;
import com.welrilia.suncoast_wholesale.model.DeleteSavedOrderResponse;
import com.welrilia.suncoast_wholesale.model.FilterResponse;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.GetDefaultPantryListModel;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryParam;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListParam;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.model.ReorderResponse;
import com.welrilia.suncoast_wholesale.model.SendItemEnquiryParam;
import com.welrilia.suncoast_wholesale.model.SendItemEnquiryResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.model.SetPantryItemsSortOrderParams;
import com.welrilia.suncoast_wholesale.model.SetPantryItemsSortOrderResponse;
import com.welrilia.suncoast_wholesale.presentor.FavouriteListPresentor;
import com.welrilia.suncoast_wholesale.presentor.ProductListPresenter;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.AddProducttoCartResponse;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Every method takes the Activity it needs for the adapter, string resources and popups as a
 * parameter, and nothing is kept between calls.
 */
public class GetProductListInteractorImpl implements GetProductListInteractor {

    /**
     * Reports onSuccess only when the result holds at least one product, and passes isBarcodeScan
     * through unchanged to the presenter; a null result, a null product list or an empty list
     * sends the server message to onFail instead.
     */
    @Override
    public void getProducts(final Activity context, GetProductListParam params, final ProductListPresenter.OnComplete onComplete, final boolean isBarcodeScan) {
        // The adapter is built for this request from the Activity, and the same Activity is
        // captured by the anonymous callback for string lookups and the logout popup.
        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(context,"https://api.store.example/v1").create(ApiEndpointInterface.class);
        // The Callback form of the call is asynchronous, so getProducts returns before either
        // success or failure runs.
        apiEndpointInterface.getProducts(params, new Callback<GetProductListResponse>() {
            @Override
            public void success(GetProductListResponse getProductListResponse, Response response) {
                // The checks run left to right, so getProducts is only read once getResult is
                // non-null; for example a result whose product list has size 0 fails the last test
                // and goes to onFail.
                if (getProductListResponse.getResult() != null && getProductListResponse.getResult().getProducts() != null && getProductListResponse.getResult().getProducts().size() > 0){
                    onComplete.onSuccess(getProductListResponse, isBarcodeScan);
                }else {
                    // The server's own message is passed on as it is and may be null; this
                    // overload does not substitute server_error here.
                    onComplete.onFail(getProductListResponse.getMessage());

                }
            }

            @Override
            public void failure(RetrofitError error) {
                // An expired session (401 or 403) shows the logout popup instead of reporting a
                // failure to the presenter. Any other failure, with or without a response, reaches
                // onFail with the server_error text.
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        // The parsed body is not read; the conversion only gates the logout popup.
                        // If the error body cannot be converted to SessionTimeOutError, getBodyAs
                        // throws, the popup is skipped and the presenter gets onFail instead.
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Reached only when the body conversion throws, so the presenter then sees
                        // the same text as for a failure that is not a session expiry.
                        onComplete.onFail(context.getString(R.string.server_error));
                    }
                }
                else if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(context.getString(R.string.server_error));
                    }
                }
                else {
                    // Covers network errors, conversion errors and any HTTP status that
                    // isSessionExpired does not treat as an expired session.
                    onComplete.onFail(context.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Asks for the filter options of the stored customer; unlike the product calls, it builds its
     * own request parameters instead of taking them from the caller.
     */
    @Override
    public void getFilter(final Activity context, final ProductListPresenter.OnComplete onComplete) {

        GetProductListParam getProductListParam = new GetProductListParam();
        // The customer id is read from preferences with 0 as the default, so when no id is stored
        // the request is sent for customer 0.
        getProductListParam.setListCustomerId(PreferenceHandler.readInteger(context,PreferenceHandler.CUSTOMER_ID,0));

        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(context,"https://api.store.example/v1").create(ApiEndpointInterface.class);
        apiEndpointInterface.getFilters(getProductListParam, new Callback<FilterResponse>() {
            @Override
            public void success(FilterResponse filterResponse, Response response) {
                // Only a non-null, non-empty result reaches onFilterSuccess, and the list is
                // handed over as the server returned it. onFilterFail carries no message, so an
                // empty answer and a request failure look the same to the presenter.
                if (filterResponse.getResult() != null && filterResponse.getResult().size() > 0){
                    onComplete.onFilterSuccess(filterResponse.getResult());
                }else {
                    onComplete.onFilterFail();
                }
            }

            // An expired session shows the logout popup and does not call onFilterFail. Any other
            // failure ends in onFilterFail.
            @Override
            public void failure(RetrofitError error) {

                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A session failure whose body cannot be converted still ends in
                        // onFilterFail, the same callback as the non-session path.
                        onComplete.onFilterFail();
                    }
                }
                else if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(context.getString(R.string.server_error));
                    }
                    onComplete.onFilterFail();
                }
                else {
                    onComplete.onFilterFail();
                }
            }
        });
    }

    /**
     * Loads the products of a default pantry list. An empty or missing product list calls
     * noProduct rather than onFail, and onSuccess always gets false for the scan flag.
     */
    @Override
    public void getProducts(final Activity context, GetDefaultPantryListModel getProductListParam, final ProductListPresenter.OnComplete onComplete) {
        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(context,"https://api.store.example/v1").create(ApiEndpointInterface.class);
        apiEndpointInterface.getProducts(getProductListParam, new Callback<GetProductListResponse>() {
            @Override
            public void success(GetProductListResponse getProductListResponse, Response response) {
                // For example, a result whose product list has size 0 is treated like a missing
                // list and leads to noProduct, not to an error.
                if (getProductListResponse.getResult() != null && getProductListResponse.getResult().getProducts() != null && getProductListResponse.getResult().getProducts().size() > 0){
                    onComplete.onSuccess(getProductListResponse, false);
                }else {
                    onComplete.noProduct();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // When the error body converts to SessionTimeOutError, the logout popup is shown
                // and no presenter method is called.
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(context.getString(R.string.server_error));
                    }
                }
                else
                    onComplete.onFail(context.getString(R.string.server_error));
            }
        });
    }

    /**
     * Sends one add-to-cart request. The response body is judged only by its message text, not by
     * a response code.
     */
    @Override
    public void addProductToCart(final Activity context, AddProductToCartParam addProductToCartParam , final ProductListPresenter.OnComplete onComplete) {
        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(context, "https://api.store.example/v1").create(ApiEndpointInterface.class);
        apiEndpointInterface.addToCart(addProductToCartParam, new Callback<AddProducttoCartResponse>() {
            @Override
            public void success(AddProducttoCartResponse addProducttoCartResponse, Response response) {
                // This is a substring test on the server message, so any message that contains
                // "Success" counts as added. Any other message goes to onFail; a missing one as
                // server_error.
                String message = addProducttoCartResponse.getMessage();
                if (message != null && message.contains("Success")){
                    onComplete.onSuccessfullyAdded();
                } else {
                    onComplete.onFail(message != null ? message : context.getString(R.string.server_error));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(context.getString(R.string.server_error));
                    }
                }
                else
                    onComplete.onFail(context.getString(R.string.server_error));
            }
        });
    }

    /**
     * Maps three outcomes. A response code containing 200 calls productAddedFavSuccesfully, one
     * containing 201 calls noPantryExist, and any other code passes the server message to
     * onAddProductFail.
     */
    @Override
    public void addProductToFavList(final Activity context, AddProductToFavParam addProductToFavParam, final ProductListPresenter.OnComplete onComplete) {
        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(context,"https://api.store.example/v1").create(ApiEndpointInterface.class);
        apiEndpointInterface.addProductToFavList(addProductToFavParam, new Callback<AllProductToFavResponse>() {
            @Override
            public void success(AllProductToFavResponse allProductToFavResponse, Response response) {
                // Both tests are substring matches and the 200 test runs first, so a code string
                // containing both, such as 2001, takes the first branch.
                if (allProductToFavResponse.getResponseCode().contains("200")) {
                    onComplete.productAddedFavSuccesfully();
                }
                else if (allProductToFavResponse.getResponseCode().contains("201")) {
                    // noPantryExist receives an empty string rather than the server message.
                    onComplete.noPantryExist("");
                }
                else {
                    onComplete.onAddProductFail(allProductToFavResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(context.getString(R.string.server_error));
                    }
                }
                else
                    onComplete.onFail(context.getString(R.string.server_error));
            }
        });
    }

    /**
     * Fetches the favourite lists and hands productID back unchanged together with them, so the
     * presenter receives the lists along with the product the request was made for.
     */
    @Override
    public void getAllLists(final Activity context, GetFavouriteListParam params, final ProductListPresenter.OnComplete onComplete, final Integer productID) {
        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(context,"https://api.store.example/v1").create(ApiEndpointInterface.class);
        apiEndpointInterface.getFavouriteList(params, new Callback<GetFavouriteListResponse>() {
            @Override
            public void success(GetFavouriteListResponse getFavouriteListResponse, Response response) {
                // A null or empty result goes to onSuccessfullyGetListFail with the server
                // message, not to onFail; onFail is used for request failures and for session
                // errors whose body cannot be converted.
                if (getFavouriteListResponse.getResult()!= null && getFavouriteListResponse.getResult().size() > 0 ) {
                    onComplete.onSuccessfullyGetList(getFavouriteListResponse.getResult(), productID);
                }else {
                    onComplete.onSuccessfullyGetListFail(getFavouriteListResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(context.getString(R.string.server_error));
                    }
                }
                else if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(context.getString(R.string.server_error));
                    }
                }
                else {
                    onComplete.onFail(context.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Creates or updates a list. A code containing 200 calls onPantryCopySuccessfully, one
     * containing 202 sends the server message to onFailMessage, and any other code sends it to
     * onFail.
     */
    @Override
    public void addUpdateFavourite(final Activity context, AddUpdatePantryListParam addUpdatePantryListParam, final ProductListPresenter.OnComplete onComplete) {
        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(context,"https://api.store.example/v1").create(ApiEndpointInterface.class);
        apiEndpointInterface.addUpdateFavouriteList(addUpdatePantryListParam, new Callback<AddUpdateFavouriteListResponse>() {
            @Override
            public void success(AddUpdateFavouriteListResponse addUpdateFavouriteListResponse, Response response) {
                // The order matters because both are substring tests: 200 is checked before 202,
                // so a string containing both takes the success branch.
                if (addUpdateFavouriteListResponse.getResponseCode().contains("200")) {
                    onComplete.onPantryCopySuccessfully();
                }
                else if (addUpdateFavouriteListResponse.getResponseCode().contains("202")) {
                    onComplete.onFailMessage(addUpdateFavouriteListResponse.getMessage());
                }
                else {
                    onComplete.onFail(addUpdateFavouriteListResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(context.getString(R.string.server_error));
                    }
                }
                else if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(context.getString(R.string.server_error));
                    }
                }
                else {
                    onComplete.onFail(context.getString(R.string.server_error));
                }
            }
        });
    }


    /**
     * Reports to a separate OnCartCountCompleted callback rather than OnComplete, and only the
     * success path calls it.
     */
    @Override
    public void getCartCount(final Activity context, GetCartCountParam getCartCountParam, final ProductListPresenter.OnCartCountCompleted onCartCountCompleted) {
        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(context,"https://api.store.example/v1").create(ApiEndpointInterface.class);
        apiEndpointInterface.getCartCount(getCartCountParam, new Callback<GetCartCountResponse>() {
            @Override
            public void success(GetCartCountResponse getCartCountResponse, Response response) {
                // Nothing is reported when the body or its result is null, or when getCartTotal is
                // null; otherwise the value of getCount is passed to onCartCountSuccessfully.
                if (getCartCountResponse!= null && getCartCountResponse.getResult()!= null) {
                    if (getCartCountResponse.getResult().getCartTotal() != null)
                        onCartCountCompleted.onCartCountSuccessfully(getCartCountResponse.getResult().getCount());
                }
            }

            // This failure handler never calls onCartCountCompleted, so a failed count request
            // leaves the shown count as it was.
            @Override
            public void failure(RetrofitError error) {
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        // A session error whose body cannot be converted is only logged here; no
                        // failure callback follows, unlike in the other methods.
                        e.printStackTrace();

                    }
                }
                else if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Saves a new item order for a pantry list and passes the server message to either callback
     * method; a code containing 200 counts as success.
     */
    @Override
    public void setPantryItemsSortOrder(final Activity context, SetPantryItemsSortOrderParams setPantryItemsSortOrderParams, final ProductListPresenter.OnSetPantryItemsSortOrder onSetPantryItemsSortOrder) {
        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(context,"https://api.store.example/v1").create(ApiEndpointInterface.class);
        apiEndpointInterface.setPantryItemsSortOrder(setPantryItemsSortOrderParams, new Callback<SetPantryItemsSortOrderResponse>() {
            @Override
            public void success(SetPantryItemsSortOrderResponse setPantryItemsSortOrderResponse, Response response) {
                // This is a substring test, so "200" or any longer code string that contains it
                // selects onPantrySortingSuccess.
                if (setPantryItemsSortOrderResponse.getResponseCode().contains("200")) {
                    onSetPantryItemsSortOrder.onPantrySortingSuccess(setPantryItemsSortOrderResponse.getMessage());
                }
                else {
                    onSetPantryItemsSortOrder.onPantrySortingFail(setPantryItemsSortOrderResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onSetPantryItemsSortOrder.onPantrySortingFail(context.getString(R.string.server_error));
                    }
                }
                else {
                    // For any failure but an expired session, the caller gets the local server_error
                    // string instead of a server message.
                    onSetPantryItemsSortOrder.onPantrySortingFail(context.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Deletes a saved order. The server message goes to onDeleteSavedOrderSuccess when the code
     * contains 200, and to onDeleteSavedOrderFail otherwise.
     */
    @Override
    public void deleteSavedOrder(final Activity context, DeleteSavedOrderParam deleteSavedOrderParam, final ProductListPresenter.OnDeleteSavedOrderCompleted onDeleteSavedOrderCompleted) {
        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(context,"https://api.store.example/v1").create(ApiEndpointInterface.class);
        apiEndpointInterface.deleteSavedOrder(deleteSavedOrderParam, new Callback<DeleteSavedOrderResponse>() {
            @Override
            public void success(DeleteSavedOrderResponse deleteSavedOrderResponse, Response response) {
                if (deleteSavedOrderResponse.getResponseCode().contains("200")) {
                    onDeleteSavedOrderCompleted.onDeleteSavedOrderSuccess(deleteSavedOrderResponse.getMessage());
                } else {
                    onDeleteSavedOrderCompleted.onDeleteSavedOrderFail(deleteSavedOrderResponse.getMessage());
                }
            }

            // An expired session shows the logout popup; any other failure reports server_error.
            @Override
            public void failure(RetrofitError error) {
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A session error with a body that cannot be converted falls back to the
                        // same server_error text used for other failures.
                        onDeleteSavedOrderCompleted.onDeleteSavedOrderFail(context.getString(R.string.server_error));
                    }
                } else {
                    onDeleteSavedOrderCompleted.onDeleteSavedOrderFail(context.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Sends an item enquiry and reports by the same code rule as deleteSavedOrder: a code
     * containing 200 sends the server message to onSendEnquirySuccess, and any other code sends it
     * to onSendEnquiryFail.
     */
    @Override
    public void sendItemEnquiy(final Activity context, SendItemEnquiryParam sendItemEnquiryParam, final ProductListPresenter.OnSendEnquiryCompleted onSendEnquiryCompleted) {
        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(context,"https://api.store.example/v1").create(ApiEndpointInterface.class);
        apiEndpointInterface.sendItemEnquiry(sendItemEnquiryParam, new Callback<SendItemEnquiryResponse>() {
            @Override
            public void success(SendItemEnquiryResponse sendItemEnquiryResponse, Response response) {
                if (sendItemEnquiryResponse.getResponseCode().contains("200")) {
                    onSendEnquiryCompleted.onSendEnquirySuccess(sendItemEnquiryResponse.getMessage());
                } else {
                    onSendEnquiryCompleted.onSendEnquiryFail(sendItemEnquiryResponse.getMessage());
                }
            }

            // As in deleteSavedOrder, any failure other than an expired session reports
            // server_error to onSendEnquiryCompleted.
            @Override
            public void failure(RetrofitError error) {
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onSendEnquiryCompleted.onSendEnquiryFail(context.getString(R.string.server_error));
                    }
                } else {
                    onSendEnquiryCompleted.onSendEnquiryFail(context.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Amends a saved order through the reOrder endpoint. Whether it succeeded is decided by the
     * message alone.
     */
    @Override
    public void amendSavedOrder(final Activity context, ReorderParam reorderParam, final ProductListPresenter.OnAmendSavedOrderSuccessfully onAmendSavedOrderSuccessfully) {
        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(context,"https://api.store.example/v1").create(ApiEndpointInterface.class);
        apiEndpointInterface.reOrder(reorderParam, new Callback<ReorderResponse>() {
            @Override
            public void success(ReorderResponse reorderResponse, Response response) {
                // This is exact, case-sensitive equality with "Success", unlike the contains test
                // in addProductToCart, so a message such as "Success." or "success" goes to
                // onAmendSavedOrderFail.
                if (reorderResponse.getMessage().equals("Success")){
                    onAmendSavedOrderSuccessfully.onAmendSavedOrderSuccessfully();
                }else {
                    onAmendSavedOrderSuccessfully.onAmendSavedOrderFail(reorderResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onAmendSavedOrderSuccessfully.onAmendSavedOrderFail(context.getString(R.string.server_error));
                    }
                }
                else {
                    onAmendSavedOrderSuccessfully.onAmendSavedOrderFail(context.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Removes one item from a pantry list and hands the caller's adapterPosition back unchanged to
     * onDeleteItemFromFavPantry on success.
     */
    @Override
    public void deleteItemFromFavPantry(final Activity context, DeleteItemFromPantryParam deleteItemFromPantryParam, final ProductListPresenter.OnComplete onComplete, final int adapterPosition) {
        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(context,"https://api.store.example/v1").create(ApiEndpointInterface.class);
        apiEndpointInterface.deleteItemFromPantry(deleteItemFromPantryParam, new Callback<DeleteItemFromPantryResponse>() {
            @Override
            public void success(DeleteItemFromPantryResponse deleteItemFromPantryResponse, Response response) {
                // This is exact equality with "200", unlike the contains tests elsewhere, so a
                // code such as "200 OK" goes to onFail with the server message.
                if (deleteItemFromPantryResponse.getResponseCode().equals("200")){
                    onComplete.onDeleteItemFromFavPantry(adapterPosition);
                }
                else {
                    onComplete.onFail(deleteItemFromPantryResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(context.getString(R.string.server_error));
                    }
                }
                else {
                    onComplete.onFail(context.getString(R.string.server_error));
                }
            }
        });

    }

    /**
     * Adds or updates items of the recurring-order cart. Success reports the fixed text "Cart
     * Updated" instead of the server message, while a rejected request passes the server message
     * on.
     */
    @Override
    public void addupdateItemRecurringOrder(final Activity context, AddUpdateItemRecurringOrderParam addUpdateItemRecurringOrderParam, final ProductListPresenter.OnAddUpdateRecurringCartListItems onAddUpdateRecurringCartListItems) {
        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(context,"https://api.store.example/v1").create(ApiEndpointInterface.class);
        apiEndpointInterface.addUpdateRecCartItems(addUpdateItemRecurringOrderParam, new Callback<AddUpdateRecCartResponse>() {
            @Override
            public void success(AddUpdateRecCartResponse addUpdateRecCartResponse, Response response) {
                // A substring test on the response code, as in the pantry list calls.
                if (addUpdateRecCartResponse.getResponseCode().contains("200")) {
                    onAddUpdateRecurringCartListItems.onAddUpdateSuccesfully("Cart Updated");
                }
                else {
                    onAddUpdateRecurringCartListItems.onAddUpdateFail(addUpdateRecCartResponse.getMessage());
                }
            }

            // A failure other than an expired session reports server_error to onAddUpdateRecurringCartListItems.
            @Override
            public void failure(RetrofitError error) {
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onAddUpdateRecurringCartListItems.onAddUpdateFail(context.getString(R.string.server_error));
                    }
                } else {
                    onAddUpdateRecurringCartListItems.onAddUpdateFail(context.getString(R.string.server_error));
                }
            }
        });
    }


    /**
     * Uses the same deleteItemFromPantry endpoint as deleteItemFromFavPantry but reports to
     * FavouriteListPresentor.onUnFavorite. It takes a FragmentActivity, which is also an Activity,
     * for the adapter, the strings and the popup.
     */
    @Override
    public void unFavoriteItem(final FragmentActivity context, DeleteItemFromPantryParam deleteItemFromPantryParam, final FavouriteListPresentor.onUnFavorite onComplete, final int adapterPosition) {

        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(context,"https://api.store.example/v1").create(ApiEndpointInterface.class);
        apiEndpointInterface.deleteItemFromPantry(deleteItemFromPantryParam, new Callback<DeleteItemFromPantryResponse>() {
            @Override
            public void success(DeleteItemFromPantryResponse deleteItemFromPantryResponse, Response response) {
                // The same exact "200" rule as deleteItemFromFavPantry applies, and
                // adapterPosition is returned unchanged on success.
                if (deleteItemFromPantryResponse.getResponseCode().equals("200")){
                    onComplete.onUnFavoriteSuccess(adapterPosition);
                }
                else {
                    onComplete.onUnFavoriteFailure(deleteItemFromPantryResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onUnFavoriteFailure(context.getString(R.string.server_error));
                    }
                }
                else {
                    // Any failure but an expired session is reported as onUnFavoriteFailure using the
                    // local server_error text.
                    onComplete.onUnFavoriteFailure(context.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * An empty answer shows no saved orders. An expired session shows the logout popup.
     */
    @Override
    public void getSavedOrders(final Activity context, GetOrderHistoryParam getOrderHistoryParam, final FavouriteListPresentor.OnSavedOrders onSavedOrders) {
        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(context,"https://api.store.example/v1").create(ApiEndpointInterface.class);
        apiEndpointInterface.getSavedOrders(getOrderHistoryParam, new Callback<GetOrderHistoryResponse>() {
            @Override
            public void success(GetOrderHistoryResponse getOrderHistoryResponse, Response response) {
                // A null result is replaced by a new empty ArrayList, so onSavedOrders always
                // receives a non-null list, and the success path has no separate failure branch.
                onSavedOrders.onSavedOrders(getOrderHistoryResponse.getResult() != null ? getOrderHistoryResponse.getResult() : new ArrayList<GetOrderHistoryResponse.Result>());
            }

            @Override
            public void failure(RetrofitError error) {
                // No getBodyAs conversion gates the popup here, unlike in the other methods; for
                // any other failure onSavedOrders is not called at all.
                if (DialogUtils.isSessionExpired(error)) {
                    DialogUtils.showLogoutPopup(context);
                }
            }
        });
    }
}

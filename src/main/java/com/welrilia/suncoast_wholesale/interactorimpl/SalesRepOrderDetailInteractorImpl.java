/*
 * Serves the sales rep order detail screen with four asynchronous calls: loading an order's items,
 * placing a reorder, reading the rep's cart count and total price, and adding a special price.
 * Each method returns at once, and the outcome arrives later in the Retrofit Callback. Its success
 * handler inspects the response body to choose between the presenter's success and fail methods.
 * The class holds no fields, so the calls share no state and need no order between them. An
 * expired session is handed to DialogUtils, which shows the logout popup in place of a presenter
 * callback.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.SalesRepOrderDetailInteractor;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceParam;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceResponse;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailParam;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailResponse;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.model.ReorderResponse;
import com.welrilia.suncoast_wholesale.model.SalesRepGetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.SalesRepOrderDetailPresentor;
import com.welrilia.suncoast_wholesale.presentor.SideViewListPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Each method builds a new Retrofit service for the same base URL and reports the outcome through
 * the presenter callback it is given. In every failure handler, a 401 or 403 is treated as an
 * expired session.
 */
public class SalesRepOrderDetailInteractorImpl implements SalesRepOrderDetailInteractor {

    /**
     * Fetches the order's line items through getOrderDeatil and hands the result list to
     * onSuccesfully. The activity is used both to build the service and, on failure, to read the
     * server_error string.
     */
    @Override
    public void getOrderDetail(final Activity activity, GetOrderDetailParam getOrderDetailParam, final SalesRepOrderDetailPresentor.OnGetCartListItems onGetCartListItems) {

        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://api.shop-backend.example/app").create(ApiEndpointInterface.class);
        apiService.getOrderDeatil(getOrderDetailParam, new Callback<GetOrderDetailResponse>() {
            @Override
            public void success(GetOrderDetailResponse getOrderDetailResponse, Response response) {

                // An HTTP success still counts as a failure when the result list is null or empty,
                // for example an order with zero items. In that case the server's own message goes
                // to onFail instead of a list.
                if (getOrderDetailResponse.getResult() != null && getOrderDetailResponse.getResult().size() > 0) {
                    onGetCartListItems.onSuccesfully(getOrderDetailResponse.getResult());
                } else {
                    onGetCartListItems.onFail(getOrderDetailResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 or 403 means the session expired: that branch shows the logout popup and
                // does not call the presenter. Any other failure passes on the generic server error
                // text.
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        // The popup is shown only if the error body converts to
                        // SessionTimeOutError. If conversion throws, the exception is printed and
                        // the server error text is passed on.
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onGetCartListItems.onFail(activity.getString(R.string.server_error));
                    }
                } else {
                    onGetCartListItems.onFail(activity.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Asks the server to place the given order again. The presenter learns only whether it
     * succeeded or failed, with no data taken from the response.
     */
    @Override
    public void reOrder(final Activity activity, ReorderParam reorderParam, final SalesRepOrderDetailPresentor.OnOrderPlaceSuccessfully onOrderPlaceSuccessfully) {

        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://api.shop-backend.example/app").create(ApiEndpointInterface.class);
        apiService.reOrder(reorderParam, new Callback<ReorderResponse>() {
            @Override
            public void success(ReorderResponse reorderResponse, Response response) {

                // The match is exact and case-sensitive: "Success" calls onPlaceOrderSuccessfully,
                // while "success" or "Success." goes to onPlaceOrderFail with that text as the
                // reason.
                if (reorderResponse.getMessage().equals("Success")) {
                    onOrderPlaceSuccessfully.onPlaceOrderSuccessfully();
                } else {
                    onOrderPlaceSuccessfully.onPlaceOrderFail(reorderResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Handled as in getOrderDetail: in the expired-session branch, onPlaceOrderFail is
                // reached only when the error body cannot be converted.
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onOrderPlaceSuccessfully.onPlaceOrderFail(activity.getString(R.string.server_error));
                    }
                } else {
                    onOrderPlaceSuccessfully.onPlaceOrderFail(activity.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Reads the rep's cart count and total price. Unlike the other methods here, its presenter
     * callback has only a success method.
     */
    @Override
    public void getCartCount(final Activity activity, GetCartCountParam getCartCountParam, final SalesRepOrderDetailPresentor.OnCartCountCompleted onCartCountCompleted) {

        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://api.shop-backend.example/app").create(ApiEndpointInterface.class);
        apiService.getCartCountRep(getCartCountParam, new Callback<SalesRepGetCartCountResponse>() {
            @Override
            public void success(SalesRepGetCartCountResponse getCartCountResponse, Response response) {

                // The string response code is tested with contains, so "200" passes, while a code
                // such as "401" calls nothing at all and the presenter keeps its previous count.
                // On a pass, both count and total price are read from the result.
                if (getCartCountResponse.getResponseCode().contains("200")) {
                    onCartCountCompleted.onCartCountSuccessfully(getCartCountResponse.getResult().getCount(), getCartCountResponse.getResult().getTotalPrice());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // There is no fail callback, so a failure other than an expired session leaves the
                // count as it was.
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
     * Adds a special price and reports back through the side view list presenter's callback rather
     * than one from this screen's presenter. The server message is passed on in both outcomes.
     */
    @Override
    public void addSpecialPrice(final Activity activity, AddSpecialPriceParam specialPriceParam,
                                final SideViewListPresentor.OnAddSpecialPriceCompleted onAddSpecialPriceCompleted) {


        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://api.shop-backend.example/app").create(ApiEndpointInterface.class);
        apiService.addSpecialPrice(specialPriceParam, new Callback<AddSpecialPriceResponse>() {
            @Override
            public void success(AddSpecialPriceResponse addSpecialPriceResponse, Response response) {
                // Unlike getCartCount, the code must equal "200" exactly. Any other value, such as
                // "400", sends the server's message to onAddSpecialPriceFail.
                if (addSpecialPriceResponse.getResponseCode().equals("200")) {
                    onAddSpecialPriceCompleted.onAddSpecialPriceSuccess(addSpecialPriceResponse.getMessage());
                } else {
                    onAddSpecialPriceCompleted.onAddSpecialPriceFail(addSpecialPriceResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // As in the other handlers, onAddSpecialPriceFail gets the local server_error
                // text, not a message from the error body.
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onAddSpecialPriceCompleted.onAddSpecialPriceFail(activity.getString(R.string.server_error));
                    }
                } else {
                    onAddSpecialPriceCompleted.onAddSpecialPriceFail(activity.getString(R.string.server_error));
                }
            }
        });
    }
}

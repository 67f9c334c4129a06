/*
 * Connects OrderDetailPresentor's callbacks to three endpoints: loading an order's lines, placing
 * the same order again and reading the cart count. Each method obtains a Retrofit service for a
 * fixed base URL, sends its request asynchronously and translates the outcome into a presenter
 * callback, so results arrive after the method returns. Order detail and reorder each have a fail
 * callback, while the cart count only ever reports success. No state is kept between calls.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.OrderDetailInteractor;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailParam;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailResponse;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.model.ReorderResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.OrderDetailPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Order detail and reorder pass any failure but an expired session to the caller as the
 * server_error string.
 */
public class OrderDetailInteractorImpl implements OrderDetailInteractor {
    @Override
    public void getOrderDetail(final Activity activity, GetOrderDetailParam getOrderDetailParam, final OrderDetailPresentor.OnGetCartListItems onGetCartListItems) {
        RetroUtils.getHostAdapter(activity, "https://api.wholesale.example/app").create(ApiEndpointInterface.class).getOrderDeatil(getOrderDetailParam, new Callback<GetOrderDetailResponse>() {
            @Override
            public void success(GetOrderDetailResponse getOrderDetailResponse, Response response) {
                // The result is a list. A null or empty one, for example size 0, is reported
                // through onFail with the body's message, so onSuccesfully always receives at
                // least one item.
                if (getOrderDetailResponse.getResult() != null && getOrderDetailResponse.getResult().size() > 0) {
                    onGetCartListItems.onSuccesfully(getOrderDetailResponse.getResult());
                } else {
                    onGetCartListItems.onFail(getOrderDetailResponse.getMessage());
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // An expired session (401 or 403) shows the logout popup and sends no callback to
                // the caller.
                if (DialogUtils.isSessionExpired(retrofitError)) {
                    try {
                        retrofitError.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        // A session body that does not parse falls through to the same
                        // server_error text as any other failure.
                        e.printStackTrace();
                        onGetCartListItems.onFail(activity.getString(R.string.server_error));
                    }
                } else {
                    // Any other failure, for example no connectivity, gives the caller the
                    // localized server_error text.
                    onGetCartListItems.onFail(activity.getString(R.string.server_error));
                }

            }
        });
    }

    /**
     * Places a new order from reorderParam and reports through OnOrderPlaceSuccessfully, whose
     * success callback carries no data.
     */
    @Override
    public void reOrder(final Activity activity, ReorderParam reorderParam, final OrderDetailPresentor.OnOrderPlaceSuccessfully onOrderPlaceSuccessfully) {
        RetroUtils.getHostAdapter(activity, "https://api.wholesale.example/app").create(ApiEndpointInterface.class).reOrder(reorderParam, new Callback<ReorderResponse>() {
            @Override
            public void success(ReorderResponse reorderResponse, Response response) {
                // Success requires an exact, case-sensitive match on the message text "Success". A
                // body saying "success" or "OK" goes to onPlaceOrderFail, with that message passed
                // along as the reason.
                if (reorderResponse.getMessage().equals("Success")) {
                    onOrderPlaceSuccessfully.onPlaceOrderSuccessfully();
                } else {
                    onOrderPlaceSuccessfully.onPlaceOrderFail(reorderResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Same session handling as getOrderDetail. A timeout body that parses shows the
                // popup without calling onOrderPlaceSuccessfully; otherwise onPlaceOrderFail gets
                // server_error.
                if (DialogUtils.isSessionExpired(retrofitError)) {
                    try {
                        retrofitError.getBodyAs(SessionTimeOutError.class);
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
     * Fetches the cart count. Unlike the other two methods, it has only a success callback.
     */
    @Override
    public void getCartCount(final Activity activity, GetCartCountParam getCartCountParam,
                             final OrderDetailPresentor.OnCartCountCompleted onCartCountCompleted) {
        RetroUtils.getHostAdapter(activity, "https://api.wholesale.example/app").create(ApiEndpointInterface.class).getCartCount(getCartCountParam, new Callback<GetCartCountResponse>() {
            @Override
            public void success(GetCartCountResponse getCartBadgeResponse, Response response) {
                // The count is delivered only when the response, its result and the cart total are
                // all non-null. If any of them is null, no callback fires. The value passed on is
                // getCount, not the cart total that was checked.
                if (getCartBadgeResponse != null) {
                    if (getCartBadgeResponse.getResult() != null) {
                        if (getCartBadgeResponse.getResult() != null && getCartBadgeResponse.getResult().getCartTotal() != null) {
                            onCartCountCompleted.onCartCountSuccessfully(getCartBadgeResponse.getResult().getCount());
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // There is no fail callback: other failures leave the count as it was.
                if (DialogUtils.isSessionExpired(retrofitError)) {
                    try {
                        retrofitError.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        // A session body that fails to parse is only logged, so no popup is shown
                        // and no callback fires.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}

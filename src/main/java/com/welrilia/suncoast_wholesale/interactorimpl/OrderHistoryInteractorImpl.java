/*
 * Loads a customer's order history for OrderHistoryPresentor in one asynchronous request and
 * reports either the list or a failure message through OnGetOrderHistoryCompleted. The request
 * goes through a Retrofit service obtained for a fixed base URL each time the method runs, and the
 * class keeps no state.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.OrderHistoryInteractor;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryParam;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.OrderHistoryPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderHistoryInteractorImpl implements OrderHistoryInteractor {
    /**
     * Sends getOrderHistoryParam unchanged. The method returns at once, and the outcome arrives
     * later in one of the callbacks below.
     */
    @Override
    public void getOrderHistory(final Activity activity, GetOrderHistoryParam getOrderHistoryParam, final OrderHistoryPresentor.OnGetOrderHistoryCompleted onGetOrderHistoryCompleted) {
        RetroUtils.getHostAdapter(activity, "https://api.wholesale.example/app").create(ApiEndpointInterface.class).getOrderHistory(getOrderHistoryParam, new Callback<GetOrderHistoryResponse>() {
            @Override
            public void success(GetOrderHistoryResponse getOrderHistoryResponse, Response response) {
                // An empty history counts as a failure. A null or zero-size result goes to
                // onGetOrderHistoryFail with the server's message, so the success callback always
                // gets a list with at least one entry.
                if (getOrderHistoryResponse.getResult() != null && getOrderHistoryResponse.getResult().size() > 0) {
                    onGetOrderHistoryCompleted.onGetOrderHistorySucessfully(getOrderHistoryResponse.getResult());
                } else {
                    onGetOrderHistoryCompleted.onGetOrderHistoryFail(getOrderHistoryResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // An expired session (401 or 403) shows the logout popup. Any other failure reports
                // server_error through onGetOrderHistoryFail.
                if (DialogUtils.isSessionExpired(retrofitError)) {
                    try {
                        // If the body cannot be read as SessionTimeOutError, the popup is skipped
                        // and onGetOrderHistoryFail gets server_error.
                        retrofitError.getBodyAs(SessionTimeOutError.class);
                        // After the popup the method ends without calling
                        // onGetOrderHistoryCompleted, so the caller gets neither a success nor a
                        // fail callback on this path.
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onGetOrderHistoryCompleted.onGetOrderHistoryFail(activity.getString(R.string.server_error));
                    }
                } else {
                    onGetOrderHistoryCompleted.onGetOrderHistoryFail(activity.getString(R.string.server_error));
                }
            }
        });
    }
}

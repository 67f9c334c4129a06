/*
 * Requests the sales rep's order history once per call and forwards either the list of orders or a
 * failure message to the presenter callback. The work is asynchronous: getOrderHistory returns
 * immediately, and the Retrofit callback later picks the success or fail method.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.SalesRepOrderHistoryInteractor;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryParam;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.SalesRepOrderHistoryPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Loads the sales rep order history. A 401 or 403 is an expired session; any other failure reports
 * server_error.
 */
public class SalesRepOrderHistoryInteractorImpl implements SalesRepOrderHistoryInteractor {


    /**
     * Builds the service for the backend base URL, then sends getOrderHistoryRep with the caller's
     * parameters. Nothing is kept on the instance between calls.
     */
    @Override
    public void getOrderHistory(final Activity activity, GetOrderHistoryParam getOrderHistoryParam, final SalesRepOrderHistoryPresentor.OnGetOrderHistoryCompleted onGetOrderHistoryCompleted) {

        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://api.shop-backend.example/app").create(ApiEndpointInterface.class);
        apiService.getOrderHistoryRep(getOrderHistoryParam, new Callback<GetOrderHistoryResponse>() {
            @Override
            public void success(GetOrderHistoryResponse getOrderHistoryResponse, Response response) {

                // An empty history counts as a failure: a null or zero-length result sends the
                // server's message to onGetOrderHistoryFail, so the presenter never receives an
                // empty list.
                if (getOrderHistoryResponse.getResult() != null && getOrderHistoryResponse.getResult().size() > 0) {
                    onGetOrderHistoryCompleted.onGetOrderHistorySucessfully(getOrderHistoryResponse.getResult());
                } else {
                    onGetOrderHistoryCompleted.onGetOrderHistoryFail(getOrderHistoryResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (DialogUtils.isSessionExpired(error)) {
                    // Converting the error body to SessionTimeOutError decides the path. If it
                    // converts, only the logout popup appears and the presenter gets no callback;
                    // if it throws, the presenter is told server_error.
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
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

/*
 * Declares only the listener for a sales rep's order history: a list of orders on success, a
 * message on failure.
 */
package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;

import java.util.List;

public interface SalesRepOrderHistoryPresentor {

    interface OnGetOrderHistoryCompleted {

        void onGetOrderHistorySucessfully(List<GetOrderHistoryResponse.Result> orders);

        void onGetOrderHistoryFail(String message);
    }
}

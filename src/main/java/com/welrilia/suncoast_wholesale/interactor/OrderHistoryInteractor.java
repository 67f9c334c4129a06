/*
 * Declares the single call that loads the order history and reports through
 * OrderHistoryPresentor's completion callback.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.GetOrderHistoryParam;
import com.welrilia.suncoast_wholesale.presentor.OrderHistoryPresentor;

public interface OrderHistoryInteractor {

    void getOrderHistory(Activity activity, GetOrderHistoryParam getOrderHistoryParam, OrderHistoryPresentor.OnGetOrderHistoryCompleted onGetOrderHistoryCompleted);
}

/*
 * Declares the one request of the sales-rep order history screen, whose result or failure goes
 * back through the presenter's OnGetOrderHistoryCompleted callback.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.GetOrderHistoryParam;
import com.welrilia.suncoast_wholesale.presentor.SalesRepOrderHistoryPresentor;

public interface SalesRepOrderHistoryInteractor {

    void getOrderHistory(Activity activity, GetOrderHistoryParam getOrderHistoryParam, SalesRepOrderHistoryPresentor.OnGetOrderHistoryCompleted onGetOrderHistoryCompleted);
}

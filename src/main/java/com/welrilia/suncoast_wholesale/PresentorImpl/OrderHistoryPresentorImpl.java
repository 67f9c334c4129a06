/*
 * Loads the order history of the customer stored under CUSTOMER_ID and hands it to
 * OrderHistoryView. getOrderHistory builds one parameter object from the preferences, picks an
 * interactor by the stored USER_TYPE, and passes itself as the callback. Either interactor
 * therefore reports back through the same two methods: a list goes to showOrders and a message
 * goes to showNoOrders.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.interactorimpl.OrderHistoryInteractorImpl;
import com.welrilia.suncoast_wholesale.interactorimpl.SalesRepOrderHistoryInteractorImpl;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryParam;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.presentor.OrderHistoryPresentor;
import com.welrilia.suncoast_wholesale.presentor.SalesRepOrderHistoryPresentor;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.OrderHistoryView;

import java.util.List;

/**
 * Orders of the customer in CUSTOMER_ID: a customer's through OrderHistoryInteractorImpl, a sales
 * rep's through SalesRepOrderHistoryInteractorImpl. An empty history comes back as the server's
 * message.
 */
public class OrderHistoryPresentorImpl implements OrderHistoryPresentor,
        OrderHistoryPresentor.OnGetOrderHistoryCompleted, SalesRepOrderHistoryPresentor.OnGetOrderHistoryCompleted {

    private final Activity mActivity;
    private final OrderHistoryView mView;

    public OrderHistoryPresentorImpl(Activity activity, OrderHistoryView view) {
        this.mActivity = activity;
        this.mView = view;
    }

    @Override
    public void getOrderHistory() {
        GetOrderHistoryParam param = new GetOrderHistoryParam();
        // A missing CUSTOMER_ID or USER_ID is read as 0 and sent as is; nothing here checks for
        // it.
        param.setCustomerID(PreferenceHandler.readInteger(mActivity, PreferenceHandler.CUSTOMER_ID, 0));
        param.setUserID(PreferenceHandler.readInteger(mActivity, "USER_ID", 0));
        // Any value other than Constants.KES_SALES_REP, including the default "" when no type is
        // stored, takes the customer branch.
        if (Constants.KES_SALES_REP.equals(PreferenceHandler.readString(mActivity, PreferenceHandler.USER_TYPE, ""))) {
            // A new interactor is made for each call, so this presenter keeps no interactor
            // between requests.
            new SalesRepOrderHistoryInteractorImpl().getOrderHistory(mActivity, param, this);
        } else {
            new OrderHistoryInteractorImpl().getOrderHistory(mActivity, param, this);
        }
    }

    @Override
    public void onGetOrderHistorySucessfully(List<GetOrderHistoryResponse.Result> orders) {
        mView.showOrders(orders);
    }

    @Override
    public void onGetOrderHistoryFail(String message) {
        mView.showNoOrders(message);
    }
}

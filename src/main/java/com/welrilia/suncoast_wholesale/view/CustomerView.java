package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;

import java.util.List;

/**
 * A screen that signs in or picks the customer to act for (LoginActivity, the customer lists);
 * registered with the main activity through MainActivity.onCustomerListerner.
 */
public interface CustomerView {

    /** The customer's features are stored: open the app for it. */
    void onCustomerSelected();

    void showMessage(String message);

    /** A screen listing customers to choose from. */
    interface CustomerListView extends CustomerView {

        void showCustomers(List<GetCustomerFeatureResponse.CustomerDetail> customers, String message);
    }
}

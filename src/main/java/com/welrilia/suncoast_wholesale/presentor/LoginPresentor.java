package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;

import java.util.List;

public interface LoginPresentor {

    void login(String userName, String password);

    /** Stores the chosen customer and its features; the view then opens its pantry. */
    void selectCustomer(Integer customerId);

    /** The signed-in parent's children (children true) or the signed-in rep's customers. */
    void getCustomers(boolean children);

    interface OnLoginResponse {

        void onSuccessfullyLogin(String userId, Integer customerId, int userType, String role, boolean isParent);

        void onFail(String message);

        void onSuceess(GetCustomerFeatureResponse response);

        /** The app-wide features are stored under KEY_FEATURE. */
        void onAllFeatures();

        void onCustomers(List<GetCustomerFeatureResponse.CustomerDetail> customers, String message);
    }
}

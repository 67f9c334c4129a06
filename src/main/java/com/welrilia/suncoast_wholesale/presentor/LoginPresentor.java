package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;

public interface LoginPresentor {

    void login(String userName, String password);

    interface OnLoginResponse {

        void onSuccessfullyLogin(String userId, Integer customerId, int userType, String role, boolean isParent);

        void onFail(String message);

        void onSuceess(GetCustomerFeatureResponse response);
    }
}

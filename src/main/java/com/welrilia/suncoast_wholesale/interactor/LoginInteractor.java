package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.GetCustomerFeature;
import com.welrilia.suncoast_wholesale.model.LoginParam;
import com.welrilia.suncoast_wholesale.presentor.LoginPresentor;

public interface LoginInteractor {

    void login(Activity activity, LoginParam loginParam, LoginPresentor.OnLoginResponse onLoginResponse);

    void getCustomerFeature(Activity activity, GetCustomerFeature feature, LoginPresentor.OnLoginResponse onLoginResponse);

    /** The app-wide feature switches, asked for after the customer's features. */
    void getAllFeatures(Activity activity, GetCustomerFeature feature, LoginPresentor.OnLoginResponse onLoginResponse);

    /** A parent's child customers (children true) or a sales rep's customers. */
    void getCustomers(Activity activity, boolean children, GetCustomerFeature param, LoginPresentor.OnLoginResponse onLoginResponse);
}

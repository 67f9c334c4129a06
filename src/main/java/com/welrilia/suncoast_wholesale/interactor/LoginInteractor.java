package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.GetCustomerFeature;
import com.welrilia.suncoast_wholesale.model.LoginParam;
import com.welrilia.suncoast_wholesale.presentor.LoginPresentor;

public interface LoginInteractor {

    void login(Activity activity, LoginParam loginParam, LoginPresentor.OnLoginResponse onLoginResponse);

    void getCustomerFeature(Activity activity, GetCustomerFeature feature, LoginPresentor.OnLoginResponse onLoginResponse);
}

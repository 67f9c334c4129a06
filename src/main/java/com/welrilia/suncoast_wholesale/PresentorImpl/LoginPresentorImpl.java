/*
 * Sign-in and customer switching both end in onSuceess, and mSigningIn tells them apart: login
 * sets it to true and selectCustomer sets it to false. On a switch, onSuceess finishes at once. On
 * a sign-in it goes on to fetch all features, and only onAllFeatures writes IS_LOGIN. Every
 * feature and customer request carries the user id read from USER_ID.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.interactor.LoginInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.LoginInteractorImpl;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeature;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.LoginParam;
import com.welrilia.suncoast_wholesale.presentor.LoginPresentor;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.CustomerView;

import java.util.List;

/**
 * Sign-in: token (stored by the interactor), then the customer's features (stored by the
 * interactor under KEY_CUSTOMER_FAETURE), then the app-wide features (KEY_FEATURE), then the flags
 * MainActivity reads. Also lists the customers a rep or parent may act for, and stores the chosen
 * customer's id and features.
 */
public class LoginPresentorImpl implements LoginPresentor, LoginPresentor.OnLoginResponse {

    private final Activity mActivity;
    private final CustomerView mView;
    private final LoginInteractor mInteractor = new LoginInteractorImpl();
    /**
     * Decides whether onSuceess goes on with the sign-in chain or ends a customer switch; it holds
     * the value set by whichever of login and selectCustomer ran last.
     */
    private boolean mSigningIn;

    public LoginPresentorImpl(Activity activity, CustomerView view) {
        this.mActivity = activity;
        this.mView = view;
    }

    @Override
    public void login(String userName, String password) {
        mSigningIn = true;
        LoginParam param = new LoginParam();
        param.setUserName(userName);
        param.setPassword(password);
        param.setGrentType("password");
        // An empty string is sent when no device token has been stored.
        param.setDeviceToken(PreferenceHandler.readString(mActivity, PreferenceHandler.DEVICE_TOKEN, ""));
        param.setDeviceType("Android");
        param.setLoginType("App");
        mInteractor.login(mActivity, param, this);
    }

    @Override
    public void selectCustomer(Integer customerId) {
        mSigningIn = false;
        // The id is stored before the feature request, so that request and every later one use the
        // chosen customer.
        PreferenceHandler.writeInteger(mActivity, PreferenceHandler.CUSTOMER_ID, customerId);
        mInteractor.getCustomerFeature(mActivity, feature(customerId), this);
    }

    @Override
    public void getCustomers(boolean children) {
        // feature(null) leaves the customer id unset; the list is looked up from the user alone.
        mInteractor.getCustomers(mActivity, children, feature(null), this);
    }

    private GetCustomerFeature feature(Integer customerId) {
        GetCustomerFeature feature = new GetCustomerFeature();
        feature.setCustomerID(customerId);
        feature.setUserID(PreferenceHandler.readInteger(mActivity, "USER_ID", 0));
        return feature;
    }

    @Override
    public void onSuccessfullyLogin(String userId, Integer customerId, int userType, String role, boolean isParent) {
        PreferenceHandler.writeInteger(mActivity, PreferenceHandler.CUSTOMER_ID, customerId);
        PreferenceHandler.writeBoolean(mActivity, "IS_PARENT", isParent);
        // Stored as the string "false", not as a boolean, so readers must read it with readString.
        PreferenceHandler.writeString(mActivity, "IS_PARENT_WITHOUT_CHILD", "false");
        mInteractor.getCustomerFeature(mActivity, feature(customerId), this);
    }

    @Override
    public void onSuceess(GetCustomerFeatureResponse response) {
        // A customer switch ends here. The view is told at once, no all-features request is made
        // and IS_LOGIN is left as it was.
        if (!mSigningIn) {
            mView.onCustomerSelected();
            return;
        }
        // The customer id is read back from preferences, where onSuccessfullyLogin has just
        // written it.
        mInteractor.getAllFeatures(mActivity, feature(PreferenceHandler.readInteger(mActivity, PreferenceHandler.CUSTOMER_ID, 0)), this);
    }

    @Override
    public void onAllFeatures() {
        // Set only once the whole chain has succeeded; a failure at any step leaves it unwritten.
        PreferenceHandler.writeBoolean(mActivity, "IS_LOGIN", true);
        mView.onCustomerSelected();
    }

    /**
     * The cast needs a view that is also a CustomerListView whenever getCustomers is used; any
     * other view makes it throw ClassCastException.
     */
    @Override
    public void onCustomers(List<GetCustomerFeatureResponse.CustomerDetail> customers, String message) {
        ((CustomerView.CustomerListView) mView).showCustomers(customers, message);
    }

    /**
     * A failure at any step shows the message and stops the chain there.
     */
    @Override
    public void onFail(String message) {
        mView.showMessage(message);
    }
}

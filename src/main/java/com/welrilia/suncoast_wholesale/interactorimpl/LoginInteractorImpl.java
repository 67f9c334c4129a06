/*
 * Logs a user in and loads the data the app reads afterwards: the customer's feature flags, the
 * full feature set and customer lists. Every result goes to a single
 * LoginPresentor.OnLoginResponse. Login writes the access token and user details to preferences.
 * The two feature calls serialise their whole responses into the "PEOPLE_PREFERENCES" store under
 * separate keys, so later code reads them from there rather than from the callbacks. Login and
 * getCustomerFeature read the error body themselves, while getAllFeatures and getCustomers route
 * errors through the shared private fail helper.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.LoginInteractor;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.ErrorResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeature;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerListResponse;
import com.welrilia.suncoast_wholesale.model.LoginParam;
import com.welrilia.suncoast_wholesale.model.LoginResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.LoginPresentor;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginInteractorImpl implements LoginInteractor {

    @Override
    public void login(final Activity activity, LoginParam loginParam,final LoginPresentor.OnLoginResponse onLoginResponse) {
        RestAdapter restAdapter = RetroUtils.getHostAdapter(activity, "https://shop-api.example/api");
        ApiEndpointInterface endpointInterface = restAdapter.create(ApiEndpointInterface.class);
        // The six login fields are sent as separate arguments rather than as one parameter object.
        endpointInterface.login(loginParam.getUserName(), loginParam.getPassword(), loginParam.getGrentType(),loginParam.getDeviceToken(),loginParam.getDeviceType(),loginParam.getLoginType(), new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse, Response response) {
                // A Retrofit success alone does not mean the login worked: the presence of the
                // access token decides it, and without a token the server's error_description goes
                // to onFail.
                if (loginResponse.getAccess_token() != null) {
                    PreferenceHandler.writeString(activity, "TOKEN", loginResponse.getAccess_token());
                    // The user id is stored twice: as an int under USER_ID and as the raw string
                    // under UID. The int is parsed, so the id must be a decimal string such as
                    // "42".
                    PreferenceHandler.writeInteger(activity, "USER_ID", Integer.parseInt(loginResponse.getUserID()));
                    PreferenceHandler.writeString(activity, PreferenceHandler.UID, loginResponse.getUserID());
                    // The email is taken from the request parameters, not from the response.
                    PreferenceHandler.writeString(activity, "USER_EMAIL", loginParam.getUserName());
                    PreferenceHandler.writeString(activity, "USER_NAME", loginResponse.getName());
                    PreferenceHandler.writeString(activity, PreferenceHandler.USER_TYPE, loginResponse.getRole());
                    PreferenceHandler.writeString(activity, PreferenceHandler.APP_VERSION, loginResponse.getAndroidVersion());
                    // The role picks the user type: a role exactly equal to
                    // Constants.KES_SALES_REP means sales rep, and any other role means customer.
                    // The raw role is also passed on, and it must be non-null because equals is
                    // called on it.
                    if (loginResponse.getRole().equals(Constants.KES_SALES_REP)){
                        onLoginResponse.onSuccessfullyLogin(loginResponse.getUserID(),loginResponse.getCustomerID(), Constants.KEY_USER_TYPE_SALES_REP,loginResponse.getRole(),loginResponse.isParent());
                    }else {
                        onLoginResponse.onSuccessfullyLogin(loginResponse.getUserID(),loginResponse.getCustomerID(), Constants.KEY_USER_TYPE_CUSTOMER,loginResponse.getRole(),loginResponse.isParent());
                    }
                }else{
                    onLoginResponse.onFail(loginResponse.getError_description());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // With no HTTP response at all, as on a network failure, server_error is reported.
                // Otherwise the body is read as ErrorResponse and its description is shown, and a
                // body that can't be read also falls back to server_error.
                if (error.getResponse() != null) {
                    try{
                        ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                        onLoginResponse.onFail(errorResponse.getError_description());
                    }catch (Exception e){
                        e.printStackTrace();
                        onLoginResponse.onFail(activity.getString(R.string.server_error));
                    }
                }else{
                    onLoginResponse.onFail(activity.getString(R.string.server_error));
                }

            }
        });

    }



    @Override
    public void getCustomerFeature(final Activity activity, GetCustomerFeature feature, final LoginPresentor.OnLoginResponse onLoginResponse) {
        RestAdapter restAdapter = RetroUtils.getHostAdapter(activity, "https://shop-api.example/api");
        ApiEndpointInterface endpointInterface = restAdapter.create(ApiEndpointInterface.class);
        endpointInterface.getCustomerFeature(feature, new Callback<GetCustomerFeatureResponse>() {
            @Override
            public void success(GetCustomerFeatureResponse getCustomerFeatureResponse, Response response) {
                // The code must equal "200" exactly. The whole response is written to shared
                // preferences before onSuceess fires, so the stored copy is already there when the
                // presenter reacts.
                if (getCustomerFeatureResponse.getResponseCode().equals("200")){
                    Utilities.getInstance(activity).writeObjectOnSharedPreference("PEOPLE_PREFERENCES" , getCustomerFeatureResponse, PreferenceHandler.KEY_CUSTOMER_FAETURE);
                    onLoginResponse.onSuceess(getCustomerFeatureResponse);
                }else {
                    onLoginResponse.onFail(activity.getString(R.string.server_error));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null) {
                    try {
                        // Any HTTP error body is read here as SessionTimeOutError and its message
                        // is shown; this method never opens the logout popup.
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        onLoginResponse.onFail(sessionTimeOutError.getMessage());
                    }catch (Exception e){
                        e.printStackTrace();
                        onLoginResponse.onFail(activity.getString(R.string.server_error));
                    }
                }else {
                    onLoginResponse.onFail(activity.getString(R.string.server_error));
                }
            }
        });
    }

    @Override
    public void getAllFeatures(final Activity activity, GetCustomerFeature feature, final LoginPresentor.OnLoginResponse onLoginResponse) {
        ApiEndpointInterface endpointInterface = RetroUtils.getHostAdapter(activity, "https://shop-api.example/api").create(ApiEndpointInterface.class);
        endpointInterface.getAllFeatures(feature, new Callback<AllFeaturesResponse>() {
            @Override
            public void success(AllFeaturesResponse allFeaturesResponse, Response response) {
                // Writing "200".equals(...) lets a null response code pass without an exception; a
                // null code falls to onFail with the server's message.
                if ("200".equals(allFeaturesResponse.getResponseCode())) {
                    Utilities.getInstance(activity).writeObjectOnSharedPreference("PEOPLE_PREFERENCES", allFeaturesResponse, PreferenceHandler.KEY_FEATURE);
                    // onAllFeatures carries no data, so the response can only be reached through
                    // the KEY_FEATURE preference written just above.
                    onLoginResponse.onAllFeatures();
                } else {
                    onLoginResponse.onFail(allFeaturesResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                fail(activity, error, onLoginResponse);
            }
        });
    }

    @Override
    public void getCustomers(final Activity activity, boolean children, GetCustomerFeature param, final LoginPresentor.OnLoginResponse onLoginResponse) {
        ApiEndpointInterface endpointInterface = RetroUtils.getHostAdapter(activity, "https://shop-api.example/api").create(ApiEndpointInterface.class);
        Callback<GetCustomerListResponse> callback = new Callback<GetCustomerListResponse>() {
            @Override
            public void success(GetCustomerListResponse getCustomerListResponse, Response response) {
                // No response code is checked; the result and message are passed as they are, and
                // the result may be null or empty.
                onLoginResponse.onCustomers(getCustomerListResponse.getResult(), getCustomerListResponse.getMessage());
            }

            @Override
            public void failure(RetrofitError error) {
                fail(activity, error, onLoginResponse);
            }
        };
        // true fetches the child customers and false the sales-rep customers. Both calls share one
        // callback, so the presenter cannot tell from onCustomers which list it got.
        if (children) {
            endpointInterface.getChildCustomers(param, callback);
        } else {
            endpointInterface.getSalesRepCustomers(param, callback);
        }
    }

    /** An expired session (401 or 403) shows the logout popup; any other failure reports server_error. */
    private void fail(Activity activity, RetrofitError error, LoginPresentor.OnLoginResponse onLoginResponse) {
        // Unlike the other failure handlers, this helper parses no body before the popup, and an
        // expired session sends no onFail.
        if (DialogUtils.isSessionExpired(error)) {
            DialogUtils.showLogoutPopup(activity);
        } else {
            onLoginResponse.onFail(activity.getString(R.string.server_error));
        }
    }
}

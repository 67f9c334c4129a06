/*
 * Fetches the cart count for the pantry list screen and passes it to the presenter only when the
 * response carries a cart total. The call is asynchronous, and the presenter callback has no
 * failure method. Anything short of a complete response therefore leaves the screen unchanged
 * unless the session has expired.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.SalesRepPantryListInteractor;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.SalesRepPantryListPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SalesRepPantryListInteractorImpl implements SalesRepPantryListInteractor {


    @Override
    public void getCartCount(final Activity activity, GetCartCountParam getCartCountParam, final SalesRepPantryListPresentor.OnCartCountCompleted onCartCountCompleted) {

        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://api.shop-backend.example/app").create(ApiEndpointInterface.class);
        // Uses getCartCount, not the getCartCountRep call used by the other sales rep screens, and
        // reads a GetCartCountResponse.
        apiService.getCartCount(getCartCountParam, new Callback<GetCartCountResponse>() {

            @Override
            public void success(GetCartCountResponse getCartCountResponse, Response response) {
                // Each link in the chain is null-checked before use. The count is forwarded only
                // when getCartTotal is non-null, although the total itself is not passed on. A
                // response with a result but no cart total calls nothing.
                if (getCartCountResponse != null && getCartCountResponse.getResult() != null && getCartCountResponse.getResult() != null &&
                        getCartCountResponse.getResult().getCartTotal() != null) {
                    onCartCountCompleted.onCartCountSuccessfully(getCartCountResponse.getResult().getCount());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // An expired session shows the logout popup. Any other failure is dropped: there is
                // no fail callback.
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}

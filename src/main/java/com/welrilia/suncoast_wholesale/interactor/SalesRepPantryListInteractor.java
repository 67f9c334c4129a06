/*
 * Declares the pantry-list screen's single request, reading the cart count, which an
 * implementation reports to the presenter's OnCartCountCompleted callback.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.presentor.SalesRepPantryListPresentor;

public interface SalesRepPantryListInteractor {

    void getCartCount(Activity activity, GetCartCountParam getCartCountParam, SalesRepPantryListPresentor.OnCartCountCompleted onCartCountCompleted);
}

/*
 * Declares the back-end calls for the latest specials: fetching the specials, adding to the cart
 * or to a favourite list, getting the lists and getting the cart count. Results come back through
 * LatestSpecialPresentor callbacks. Cart add, list fetch and favourite add share
 * OnCompleteProductSuccessfully.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.LatestSpecialParam;
import com.welrilia.suncoast_wholesale.presentor.LatestSpecialPresentor;

public interface LatestSpecialInteractor {

    void latestSpecial(Activity activity, LatestSpecialParam latestSpecialParam, LatestSpecialPresentor.OnGetLatestSpecialResponse latestSpecialResponse);

    void addProductToCart(Activity activity, AddProductToCartParam addProductToCartParam, LatestSpecialPresentor.OnCompleteProductSuccessfully onCompleteProductSuccessfully);

    /**
     * productID travels beside the list request, as in the product-list interactor's getAllLists.
     */
    void getAllLists(Activity activity, GetFavouriteListParam getFavouriteListParam, LatestSpecialPresentor.OnCompleteProductSuccessfully onCompleteProductSuccessfully, Integer productID);

    void addProductToFavList(Activity activity, AddProductToFavParam addProductToFavParam, LatestSpecialPresentor.OnCompleteProductSuccessfully onCompleteProductSuccessfully);

    void getCartCount(Activity activity, GetCartCountParam getCartCountParam, LatestSpecialPresentor.OnCartCountCompleted onCartCountCompleted);
}

/*
 * Declares the cart and order back-end calls: cart items, addresses, comments and suggestions,
 * saving, reordering and placing orders, and the recurring-order cart. Each call reports through a
 * listener. Most listeners are nested in MyCartPresentor, while the two comment calls use
 * OnCommentsCompleted, declared here. GetCartCountParam is the request for several reads, and
 * CartParam is used for item updates, deletions, comments and recurring-order creation.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddUpdateItemRecurringOrderParam;
import com.welrilia.suncoast_wholesale.model.CartParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCustomerCommentResponse;
import com.welrilia.suncoast_wholesale.model.PlaceOrderParam;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.presentor.MyCartPresentor;

import java.util.List;

public interface MyCartInteractor {

    void getCartItems(Activity activity, GetCartCountParam param, MyCartPresentor.OnGetCartListItems listener);

    void updateCartItem(Activity activity, CartParam param, MyCartPresentor.OnUpdateCartItem listener);

    void deleteCartItem(Activity activity, CartParam param, MyCartPresentor.OnCartItemDeleteCompleted listener);

    void getCartCount(Activity activity, GetCartCountParam param, MyCartPresentor.OnCartCountCompleted listener);

    void getCustomerAddresses(Activity activity, GetCartCountParam param, MyCartPresentor.OnAddressCompleted listener);

    void getCustomerComment(Activity activity, GetCartCountParam param, OnCommentsCompleted listener);

    /**
     * Adding a comment reports through the same listener as reading the comments.
     */
    void addCustomerComment(Activity activity, CartParam param, OnCommentsCompleted listener);

    void getSuggestions(Activity activity, GetCartCountParam param, MyCartPresentor.OnSuggestionsCompleted listener);

    /**
     * addToCart and reOrder reuse OnUpdateCartItem, the listener of updateCartItem.
     */
    void addToCart(Activity activity, AddProductToCartParam param, MyCartPresentor.OnUpdateCartItem listener);

    void saveOrder(Activity activity, PlaceOrderParam param, MyCartPresentor.OnSaveOrderCompleted listener);

    void getSavedOrderItems(Activity activity, ReorderParam param, MyCartPresentor.OnGetSavedOrderCompleted listener);

    void reOrder(Activity activity, ReorderParam param, MyCartPresentor.OnUpdateCartItem listener);

    void placeOrder(Activity activity, PlaceOrderParam param, MyCartPresentor.OnOrderPlaceSuccessfully listener);

    void createRecurringOrder(Activity activity, CartParam param, MyCartPresentor.OnCreateRecOrderSuccessfully listener);

    void getRecurringCartItems(Activity activity, GetCartCountParam param, MyCartPresentor.OnGetRecurringCartListItems listener);

    void addUpdateRecCartItems(Activity activity, AddUpdateItemRecurringOrderParam param, MyCartPresentor.OnAddUpdateRecurringCartListItems listener);

    /**
     * Deleting a recurring item takes the same AddUpdateItemRecurringOrderParam as adding or
     * updating one.
     */
    void deleteRecCartItem(Activity activity, AddUpdateItemRecurringOrderParam param, MyCartPresentor.OnDeleteRecurringCartListItems listener);

    /**
     * The customer's saved order comments (GetCustomerCommentFragment).
     */
    interface OnCommentsCompleted {
        /**
         * Receives the saved comments on success.
         */
        void onCommentsSuccessfully(List<GetCustomerCommentResponse.Result> comments);

        /**
         * Receives the error text when a comment call fails.
         */
        void onCommentsFail(String error);
    }
}

/*
 * Lists what the cart screen offers to whatever drives it: progress and message display, list
 * adapters for regular and recurring carts, total and count updates, and dialogs for quantity,
 * comments, addresses and order placement. Several signatures mirror callbacks in MyCartPresentor,
 * so results can be relayed with the same types.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.adapters.GetAllCartItemsListAdapter;
import com.welrilia.suncoast_wholesale.adapters.GetRecurrtingCartItemsListAdapter;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressesResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;

import java.util.ArrayList;
import java.util.List;

public interface MyCartView {

    void changeTitle();

    void createUpdateRecurringCart();

    void deleteItem(Integer cartItemId);

    void deleteRecItem(Integer cartItemId);

    void getCartTotal(Double total);

    void getCount(Integer totalItems, Float orderTotal, Float taxTotal, Float deliveryTotal, Float orderNetTotal);

    void getData(GetTempCartItemsResponse.CartItem cartItem);

    void goDefaultPantryList();

    void goNext();

    void hideProgress();

    void incrementPage(Boolean isFirstLoad);

    void noCustomerAddress(List<GetCustomerAddressesResponse.Result> addresses);

    void noInternet();

    void noUserAddress();

    void onCommentDeletedFail(String error);

    void onCommentDeletedSuccessfully(String success);

    void onUpdateCartValue();

    /**
     * Receives the adapter together with the data it shows, the page number and the whole
     * response. The view can then update totals, budget, pickup state and paging in one call.
     */
    void setAdapter(GetAllCartItemsListAdapter getAllCartItemsListAdapter, List<GetTempCartItemsResponse.CartItem> cartItems, Double subTotal, ArrayList<String> unitListItems, Boolean budget, Double budgetTotal, Boolean hasPickupSpecial, Double cartTotal, int page, GetTempCartItemsResponse response);

    void setErrorMessage(String error);

    void setNoData(String error);

    void setRecurringAdapter(GetRecurrtingCartItemsListAdapter getAllCartItemsListAdapter, List<GetTempCartItemsResponse.CartItem> cartItems, Double total, int cartItemId, GetTempCartItemsResponse.Result result);


    void setValue(int position, GetTempCartItemsResponse.CartItem cartItem);

    void showAddressDialog(List<GetCustomerAddressesResponse.Result> addresses);


    void showCartQuantityPopUp(GetTempCartItemsResponse.CartItem cartItem, Integer productId, Double price,
                                               int position, Boolean isFreeInsert, int quantity);

    /**
     * The amount is whole cents as a primitive long, so it cannot be null. For a two-decimal
     * currency, 1250 means 12.50 in the given currency code.
     */
    void showChargesMsgDiloag(long amountInCents, String currencyCode);

    void showDialogPlaceOrder(String errorMesssage);

    void showMessage(String message);

    void showProductCommentScreen(Integer cartItemSaveCommentId, String comment, int isQuantity, GetTempCartItemsResponse.CartItem cartItem);


    void showProgress();

    void showSaveOrderMessage(String message);

    /**
     * quantity is a float while cartItemQuantity is a boxed Integer, so the first can hold a
     * fraction and the second can be null.
     */
    void updateCartProductItem(GetTempCartItemsResponse.CartItem cartItem, float quantity, Integer cartItemQuantity, Double budgetTotal, Boolean isFreeInsert, int position);


    void updateCartQuantityValue(GetTempCartItemsResponse.CartItem cartItem, Integer quantity, Double price, Integer position);

    /**
     * Takes the same ArrayList<Double> type as MyCartPresentor.calculateCartValueText, whereas
     * updateCartValueText below takes finished text.
     */
    void updateCartValue(ArrayList<Double> cartItems);

    void updateCartValueText(String cartValue);

}

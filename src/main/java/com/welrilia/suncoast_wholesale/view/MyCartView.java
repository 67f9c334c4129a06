package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.adapters.GetAllCartItemsListAdapter;
import com.welrilia.suncoast_wholesale.adapters.GetRecurrtingCartItemsListAdapter;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressesResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Display operations for the cart screen.
 */
public abstract interface MyCartView {

    public abstract void changeTitle();

    public abstract void createUpdateRecurringCart();

    public abstract void deleteItem(Integer cartItemId);

    public abstract void deleteRecItem(Integer cartItemId);

    public abstract void getCartTotal(Double total);

    /**
     * All amounts are boxed Floats; unboxing a null throws NullPointerException.
     */
    public abstract void getCount(Integer totalItems, Float orderTotal, Float taxTotal, Float deliveryTotal, Float orderNetTotal);

    public abstract void getData(GetTempCartItemsResponse.CartItem cartItem);

    public abstract void goDefaultPantryList();

    public abstract void goNext();

    public abstract void hideProgress();

    /**
     * Boxed Boolean; a null value throws when unboxed in a condition.
     */
    public abstract void incrementPage(Boolean isFirstLoad);

    public abstract void noCustomerAddress(List<GetCustomerAddressesResponse.Result> addresses);

    public abstract void noInternet();

    public abstract void noUserAddress();

    public abstract void onCommentDeletedFail(String error);

    public abstract void onCommentDeletedSuccessfully(String success);

    public abstract void onUpdateCartValue();

    /**
     * page identifies which page of results cartItems holds. Boxed totals and flags may be null.
     */
    public abstract void setAdapter(GetAllCartItemsListAdapter getAllCartItemsListAdapter, List<GetTempCartItemsResponse.CartItem> cartItems, Double subTotal, ArrayList<String> unitListItems, Boolean budget, Double budgetTotal, Boolean hasPickupSpecial, Double cartTotal, int page, GetTempCartItemsResponse response);

    public abstract void setErrorMessage(String error);

    public abstract void setNoData(String error);

    public abstract void setRecurringAdapter(GetRecurrtingCartItemsListAdapter getAllCartItemsListAdapter, List<GetTempCartItemsResponse.CartItem> cartItems, Double total, int cartItemId, GetTempCartItemsResponse.Result result);


    public abstract void setValue(int position, GetTempCartItemsResponse.CartItem cartItem);

    public abstract void showAddressDialog(List<GetCustomerAddressesResponse.Result> addresses);


    public abstract void showCartQuantityPopUp(GetTempCartItemsResponse.CartItem cartItem, Integer productId, Double price,
                                               int position, Boolean isFreeInsert, int quantity);

    /**
     * The amount is in minor units: 1250 with a two-decimal currency shows as 12.50.
     */
    public abstract void showChargesMsgDiloag(long amountInCents, String currencyCode);

    public abstract void showDialogPlaceOrder(String errorMesssage);

    public abstract void showMessage(String message);

    public abstract void showProductCommentScreen(Integer cartItemSaveCommentId, String comment, int isQuantity, GetTempCartItemsResponse.CartItem cartItem);


    public abstract void showProgress();

    public abstract void showSaveOrderMessage(String message);

    /**
     * quantity is a float and can hold fractions. cartItemQuantity is a boxed Integer that cannot
     * hold fractions and may be null.
     */
    public abstract void updateCartProductItem(GetTempCartItemsResponse.CartItem cartItem, float quantity, Integer cartItemQuantity, Double budgetTotal, Boolean isFreeInsert, int position);


    public abstract void updateCartQuantityValue(GetTempCartItemsResponse.CartItem cartItem, Integer quantity, Double price, Integer position);

    public abstract void updateCartValue(ArrayList<Double> cartItems);

    /**
     * Takes already formatted text, unlike updateCartValue, which receives the raw Double list.
     */
    public abstract void updateCartValueText(String cartValue);

}

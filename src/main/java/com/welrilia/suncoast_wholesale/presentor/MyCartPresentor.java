/*
 * Declares the operations a cart screen asks of its presenter: loading cart, recurring-order and
 * saved-order items, changing quantities, deleting items, fetching addresses and suggestions, and
 * saving or placing an order. Results come back through the nested listener interfaces. Most of
 * them pair a fail method that takes an error string with a success method. OnSuggestionsCompleted
 * and OnCartCountCompleted have only a success method, and OnAddressCompleted splits success into
 * a found case and a no-address case. Only addSuggestiveItesmToCart takes its listener as a
 * parameter.
 */
package com.welrilia.suncoast_wholesale.presentor;

import android.location.Location;

import com.welrilia.suncoast_wholesale.model.GetCustomerAddressesResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailsResponse;
import com.welrilia.suncoast_wholesale.model.GetSuggestionsReponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;

import java.util.ArrayList;
import java.util.List;

public interface MyCartPresentor {

    /**
     * Takes the full suggestion list and the chosen subset as separate lists. It reports through
     * OnUpdateCartItem, whose success method carries no data, so any new cart contents must be
     * fetched separately.
     */
    void addSuggestiveItesmToCart(List<GetSuggestionsReponse.Special> itemsList, List<GetSuggestionsReponse.Special> selectedItems, OnUpdateCartItem listener);

    void addUpdateItemRecurringOrder(int cartItemId, int customerOrderId, int productId, int unitId);

    void calculateCartValueText(ArrayList<Double> totals);

    void createRecurringOrderCart(int orderMode, int orderDay, String orderDate, boolean isWekkly, String description, List<GetTempCartItemsResponse.CartItem> cartItemsList);

    void deleteCartProduct(Integer cartItemId);

    void deleteItemRecurringOrder(int cartItemId);

    void getAddress();

    /**
     * The boxed parameters let cartId and page be null, unlike the primitive ints the
     * recurring-order methods take.
     */
    void getAllCartListItems(Integer cartId, boolean isSpecial, Integer page);

    void getAllRecurringCartListItems();

    void getCartCount(boolean callTotal);

    void getSavedOrderItem(Integer orderId);

    void loadSuggestions(Integer cartItemId);

    /**
     * paymentToken, existingCardId and stripeChargeId are separate inputs, and isPay and isPay2
     * are two independent flags. existingCardId is a primitive long, so it cannot be null and the
     * caller must always supply a number.
     */
    void placeOrder(Integer cartId, String orderComment, Integer isChecked, String paymentToken, long existingCardId, String stripeChargeId, boolean isPay, boolean isPay2, Location location, String deviceType);

    void saveOrder(Integer cartId, String orderComment, Integer isChecked, String paymentToken, boolean isPay);

    /**
     * Price arrives twice in different types: price as a float and unitPrice as a nullable Double.
     * total is a nullable Boolean rather than a primitive.
     */
    void updateCartValue(Integer cartItemId, Integer productId, Integer quantity, float price, Integer cartId, Double unitPrice, Boolean total, Integer quantityType);

    public interface OnCreateRecOrderSuccessfully {
        void onCreateRecOrderFail(String error);

        void onCreateRecOrderSuccessfully(String message);
    }

    public interface OnDeleteRecurringCartListItems {
        void onDeleteFail(String error);

        void onDeleteSuccesfully(String message);
    }

    public interface OnAddUpdateRecurringCartListItems {
        void onAddUpdateFail(String error);

        void onAddUpdateSuccesfully(String message);
    }

    public interface OnGetRecurringCartListItems {
        void onRecFail(String error);

        /**
         * Unlike OnGetCartListItems, success here also returns a primitive int quantity. It passes
         * only the Result part of the response instead of the whole response.
         */
        void onRecSuccesfully(List<GetTempCartItemsResponse.CartItem> cartItems, Double totoal, int quantity, GetTempCartItemsResponse.Result result);
    }

    public interface OnSuggestionsCompleted {

        void onSuggestionSuccess(GetSuggestionsReponse response);
    }

    public interface OnCartCountCompleted {
        /**
         * Parameter types and order match MyCartView.getCount (an Integer, then four Floats), so
         * the values can be handed straight through.
         */
        void onCartCountSuccessfully(Integer cartCount, Float subCartCount, Float tax, Float deliveryFee, Float total);
    }

    public interface OnGetSavedOrderCompleted {

        void onGetSavedOrderFail(String error);

        void onGetSavedOrderSuccessfully(List<GetOrderDetailsResponse.Result> response);
    }

    public interface OnAddressCompleted {
        void onGetAddressSuccessfully(List<GetCustomerAddressesResponse.Result> addresses);

        /**
         * The no-address case still receives a list, of the same type that
         * MyCartView.noCustomerAddress accepts.
         */
        void onGetNoAddress(List<GetCustomerAddressesResponse.Result> addresses);
    }

    public interface OnGetAddressesCompleted {

        void onGetAddressFail(String error);

        void onGetAddressSuccessfully(List<GetCustomerAddressesResponse.Result> response);
    }

    public interface OnUpdateCartItem {

        void onUpdateFailCartItem(String error);

        void onUpdateItem();
    }

    public interface OnSaveOrderCompleted {

        void onSaveOrderFail(String error);

        void onSaveOrderSucessfully(String success);
    }

    public interface OnCartItemDeleteCompleted {
        void onDeleteFailItem(String error);

        void onDeleteItemSuccessfully(String message);
    }

    public interface OnOrderPlaceSuccessfully {

        void onPlaceOrderFail(String message);

        void onPlaceOrderSuccessfully(String message);
    }

    public interface OnGetCartListItems {

        void onFail(String error);

        /**
         * cartCount is primitive; the boxed totals and flags can be null. response carries the
         * whole response for fields not unpacked into the other parameters.
         */
        void onSuccesfully(List<GetTempCartItemsResponse.CartItem> cartItems, Double transTotal, Boolean budget, Double budgetTotal, Boolean hasPickupSpecial, Double otherCharges, int cartCount, GetTempCartItemsResponse response);
    }
}

/*
 * Every request goes through one MyCartInteractorImpl with this presenter as its callback, and
 * reads CUSTOMER_ID and USER_ID at call time, 0 when unset. Two fields link separate calls.
 * mDeliveryFee is set by each cart load and is used when a count result has no delivery fee.
 * mCallTotal is set by getCartCount and cleared when the count answers. Most requests show
 * progress, and their result callbacks hide it. Most failures go to onFail, which hides the
 * progress and shows the error.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;
import android.location.Location;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.GetAllCartItemsListAdapter;
import com.welrilia.suncoast_wholesale.adapters.GetRecurrtingCartItemsListAdapter;
import com.welrilia.suncoast_wholesale.interactor.MyCartInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.MyCartInteractorImpl;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddUpdateItemRecurringOrderParam;
import com.welrilia.suncoast_wholesale.model.CartParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressesResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailsResponse;
import com.welrilia.suncoast_wholesale.model.GetSuggestionsReponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsParam;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.PlaceOrderParam;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.presentor.MyCartPresentor;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.MyCartView;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart of the current customer (CUSTOMER_ID) and the customer's recurring order.
 */
public class MyCartPresentorImpl implements MyCartPresentor, MyCartPresentor.OnGetCartListItems, MyCartPresentor.OnUpdateCartItem,
        MyCartPresentor.OnCartItemDeleteCompleted, MyCartPresentor.OnCartCountCompleted, MyCartPresentor.OnAddressCompleted,
        MyCartPresentor.OnSuggestionsCompleted, MyCartPresentor.OnSaveOrderCompleted, MyCartPresentor.OnGetSavedOrderCompleted,
        MyCartPresentor.OnOrderPlaceSuccessfully, MyCartPresentor.OnCreateRecOrderSuccessfully, MyCartPresentor.OnGetRecurringCartListItems,
        MyCartPresentor.OnAddUpdateRecurringCartListItems, MyCartPresentor.OnDeleteRecurringCartListItems {

    private final Activity mActivity;
    private final MyCartView mView;
    private final MyCartInteractor mInteractor;
    /**
     * The delivery charge from the last cart load (otherCharges, or 0 when it was null); used when
     * a count result carries no fee.
     */
    private float mDeliveryFee;
    /**
     * Set by getCartCount and reset by the next count result; a second getCartCount before the
     * first answers overwrites it.
     */
    private boolean mCallTotal;

    public MyCartPresentorImpl(Activity activity, MyCartView view) {
        this.mActivity = activity;
        this.mView = view;
        this.mInteractor = new MyCartInteractorImpl();
    }

    /**
     * Unboxed to int, so a missing value is sent as 0, not null.
     */
    private int customerId() {
        return PreferenceHandler.readInteger(mActivity, PreferenceHandler.CUSTOMER_ID, 0);
    }

    private int userId() {
        return PreferenceHandler.readInteger(mActivity, "USER_ID", 0);
    }

    /**
     * The same two ids as cartParam, in the type used by the read requests: cart, count,
     * addresses, suggestions and recurring cart.
     */
    private GetCartCountParam customer() {
        GetCartCountParam param = new GetCartCountParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        return param;
    }

    /**
     * A new object on each call, so item fields set for one request never carry over to another.
     */
    private CartParam cartParam() {
        CartParam param = new CartParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        return param;
    }

    private ReorderParam orderParam(Integer orderId) {
        ReorderParam param = new ReorderParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        param.setOrderID(orderId);
        return param;
    }

    /**
     * The cart as an order: delivered to the chosen address (ADDED_ADDRESS) on the chosen delivery
     * date (KEY_DELIVERY_DATE, empty without the date picker), with the order comment.
     */
    private PlaceOrderParam order(Integer cartId, String orderComment, boolean save) {
        PlaceOrderParam param = new PlaceOrderParam();
        // The same cart id is sent both as the temp cart id and as the cart id.
        param.setTempCartID(cartId);
        param.setCartID(cartId);
        param.setCustomerID(customerId());
        param.setUserID(userId());
        param.setComment(orderComment);
        param.setOrderType("Delivery");
        param.setDeliveryType("Delivery");
        param.setDelivery(true);
        // 0 when no address has been chosen.
        param.setAddressID(PreferenceHandler.readInteger(mActivity, "ADDED_ADDRESS", 0));
        param.setOrderDate(PreferenceHandler.readString(mActivity, PreferenceHandler.KEY_DELIVERY_DATE, ""));
        // True only when USER_TYPE equals KES_SALES_REP; an unset type reads as "" and gives
        // false.
        param.setOrderPlpacedByRep(Constants.KES_SALES_REP.equals(PreferenceHandler.readString(mActivity, PreferenceHandler.USER_TYPE, "")));
        // true for saveOrder and false for placeOrder; the request is otherwise the same.
        param.setSaveOrder(save);
        return param;
    }

    @Override
    public void getAllCartListItems(Integer cartId, boolean isSpecial, Integer page) {
        mView.showProgress();
        // cartId, isSpecial and page are not sent; the whole cart of the current customer is
        // loaded.
        mInteractor.getCartItems(mActivity, customer(), this);
    }

    /**
     * An empty cart also gets setNoData with the server's message. The count follows each load.
     */
    @Override
    public void onSuccesfully(List<GetTempCartItemsResponse.CartItem> cartItems, Double transTotal, Boolean budget, Double budgetTotal,
                              Boolean hasPickupSpecial, Double otherCharges, int cartCount, GetTempCartItemsResponse response) {
        mView.hideProgress();
        // For example, otherCharges 5.5 stores 5.5f and null stores 0f, which a later count uses
        // when it gets no fee.
        mDeliveryFee = otherCharges == null ? 0f : otherCharges.floatValue();
        // The string list is always empty and the page is always 1; response and its result must
        // be non-null, because the total is read from them.
        mView.setAdapter(new GetAllCartItemsListAdapter(mActivity, cartItems, mView), cartItems, transTotal, new ArrayList<String>(),
                budget, budgetTotal, hasPickupSpecial, response.getResult().getTotal(), 1, response);
        // The empty state follows the server's cartCount, not the size of cartItems.
        if (cartCount == 0) {
            mView.setNoData(response.getMessage());
        }
        // callTotal is false here, so a plain cart load never triggers goNext.
        getCartCount(false);
    }

    @Override
    public void onFail(String error) {
        mView.hideProgress();
        mView.setErrorMessage(error);
    }

    @Override
    public void updateCartValue(Integer cartItemId, Integer productId, Integer quantity, float price, Integer cartId, Double unitPrice, Boolean total, Integer quantityType) {
        mView.showProgress();
        CartParam param = cartParam();
        param.setCartItemID(cartItemId);
        // Only the line id and the quantity are sent, the quantity as a float; the other arguments
        // are ignored, and a null quantity would throw when it is unboxed.
        param.setQuantity(quantity.floatValue());
        mInteractor.updateCartItem(mActivity, param, this);
    }

    @Override
    public void onUpdateItem() {
        mView.hideProgress();
        mView.onUpdateCartValue();
    }

    @Override
    public void onUpdateFailCartItem(String error) {
        mView.hideProgress();
        mView.setErrorMessage(error);
    }

    @Override
    public void deleteCartProduct(Integer cartItemId) {
        mView.showProgress();
        CartParam param = cartParam();
        param.setCartItemID(cartItemId);
        mInteractor.deleteCartItem(mActivity, param, this);
    }

    @Override
    public void onDeleteItemSuccessfully(String message) {
        mView.hideProgress();
        mView.showMessage(message);
        // The view is told the cart changed, just as after an update or a save.
        mView.onUpdateCartValue();
    }

    @Override
    public void onDeleteFailItem(String error) {
        onFail(error);
    }

    /**
     * With callTotal the view goes on (goNext) once the fresh count and totals are shown.
     */
    @Override
    public void getCartCount(boolean callTotal) {
        // The flag is set before the request, so the answer that follows sees it.
        mCallTotal = callTotal;
        mInteractor.getCartCount(mActivity, customer(), this);
    }

    /**
     * A null deliveryFee is taken from the last cart load; the view's net total adds it.
     */
    @Override
    public void onCartCountSuccessfully(Integer cartCount, Float subCartCount, Float tax, Float deliveryFee, Float total) {
        // For example, deliveryFee null, a stored 5.0 and a total of 40.0 give a fee of 5.0 and a
        // net total of 45.0; total must be non-null, because it is unboxed.
        float delivery = deliveryFee == null ? mDeliveryFee : deliveryFee;
        mView.getCount(cartCount, subCartCount, tax, delivery, total + delivery);
        if (mCallTotal) {
            // Cleared before goNext, so later count results for a plain load do not move on again.
            mCallTotal = false;
            mView.goNext();
        }
    }

    @Override
    public void getAddress() {
        mInteractor.getCustomerAddresses(mActivity, customer(), this);
    }

    @Override
    public void onGetAddressSuccessfully(List<GetCustomerAddressesResponse.Result> addresses) {
        mView.showAddressDialog(addresses);
    }

    @Override
    public void onGetNoAddress(List<GetCustomerAddressesResponse.Result> addresses) {
        mView.noCustomerAddress(addresses);
    }

    @Override
    public void loadSuggestions(Integer cartItemId) {
        // cartItemId is not sent; suggestions are fetched for the whole customer.
        mInteractor.getSuggestions(mActivity, customer(), this);
    }

    /**
     * The suggestions go to a view that takes them (the cart screen does).
     */
    @Override
    public void onSuggestionSuccess(GetSuggestionsReponse response) {
        // A view that does not implement the callback gets no suggestions and no error.
        if (mView instanceof OnSuggestionsCompleted) {
            ((OnSuggestionsCompleted) mView).onSuggestionSuccess(response);
        }
    }

    /**
     * Adds one of each selected product; the listener hears once, after the last one.
     */
    @Override
    public void addSuggestiveItesmToCart(List<GetSuggestionsReponse.Special> itemsList, List<GetSuggestionsReponse.Special> selectedItems, final OnUpdateCartItem listener) {
        // A one-element array, so the anonymous callbacks can decrement a shared counter. With 3
        // selected items it goes 3, 2, 1, 0, and the listener hears on the third success. An empty
        // selection sends nothing and the listener never hears. Any failed add is passed straight
        // to the listener, and the count then never reaches 0.
        final int[] left = {selectedItems.size()};
        for (GetSuggestionsReponse.Special special : selectedItems) {
            AddProductToCartParam param = new AddProductToCartParam();
            param.setCustomerID(customerId());
            param.setUserID(userId());
            param.setProductID(special.getProductID());
            param.setQuantity(1);
            mInteractor.addToCart(mActivity, param, new OnUpdateCartItem() {
                @Override
                public void onUpdateFailCartItem(String error) {
                    listener.onUpdateFailCartItem(error);
                }

                @Override
                public void onUpdateItem() {
                    if (--left[0] == 0) {
                        listener.onUpdateItem();
                    }
                }
            });
        }
    }

    @Override
    public void saveOrder(Integer cartId, String orderComment, Integer isChecked, String paymentToken, boolean isPay) {
        mView.showProgress();
        // isChecked, paymentToken and isPay are not sent; only the cart, the comment and the save
        // flag are.
        mInteractor.saveOrder(mActivity, order(cartId, orderComment, true), this);
    }

    @Override
    public void onSaveOrderSucessfully(String success) {
        mView.hideProgress();
        mView.showSaveOrderMessage(success);
        mView.onUpdateCartValue();
    }

    @Override
    public void onSaveOrderFail(String error) {
        onFail(error);
    }

    /**
     * Recalls a saved order: its lines are read, then the order moves back into the cart (reOrder).
     */
    @Override
    public void getSavedOrderItem(Integer orderId) {
        mView.showProgress();
        mInteractor.getSavedOrderItems(mActivity, orderParam(orderId), this);
    }

    @Override
    public void onGetSavedOrderSuccessfully(List<GetOrderDetailsResponse.Result> response) {
        // CART_ORDER_ID goes back to 0 whether the recall succeeds or fails.
        PreferenceHandler.writeInteger(mActivity, Constants.CART_ORDER_ID, 0);
        // The order id is taken from the first line, so the response must hold at least one line.
        mInteractor.reOrder(mActivity, orderParam(response.get(0).getOrderID()), this);
    }

    @Override
    public void onGetSavedOrderFail(String error) {
        PreferenceHandler.writeInteger(mActivity, Constants.CART_ORDER_ID, 0);
        onFail(error);
    }

    /**
     * On account: the card arguments are not used.
     */
    @Override
    public void placeOrder(Integer cartId, String orderComment, Integer isChecked, String paymentToken, long existingCardId, String stripeChargeId,
                           boolean isPay, boolean isPay2, Location location, String deviceType) {
        mView.showProgress();
        PlaceOrderParam param = order(cartId, orderComment, false);
        param.setDeviceType(deviceType);
        // Without a location, latitude and longitude stay unset; with one, each is sent as the
        // text of the double, for example -27.47 becomes "-27.47".
        if (location != null) {
            param.setLatitude(location.getLatitude() + "");
            param.setLongitude(location.getLongitude() + "");
        }
        mInteractor.placeOrder(mActivity, param, this);
    }

    @Override
    public void onPlaceOrderSuccessfully(String message) {
        mView.hideProgress();
        mView.showDialogPlaceOrder(message);
        // After the confirmation dialog the view goes to the default pantry list.
        mView.goDefaultPantryList();
    }

    @Override
    public void onPlaceOrderFail(String message) {
        onFail(message);
    }

    /**
     * isWekkly picks "Weekly", else "Monthly"; the given lines become the recurring order's.
     */
    @Override
    public void createRecurringOrderCart(int orderMode, int orderDay, String orderDate, boolean isWekkly, String description, List<GetTempCartItemsResponse.CartItem> cartItemsList) {
        mView.showProgress();
        CartParam param = cartParam();
        param.setFrequency(isWekkly ? "Weekly" : "Monthly");
        param.setOrderDate(orderDate);
        param.setDescription(description);
        // Any mode other than KEY_ORDER_MODE_DELIVERY is sent as "Pick-Up"; orderDay is not sent.
        param.setOrderType(orderMode == Constants.KEY_ORDER_MODE_DELIVERY ? "Delivery" : "Pick-Up");
        List<GetTempCartItemsParam> items = new ArrayList<>();
        for (GetTempCartItemsResponse.CartItem cartItem : cartItemsList) {
            GetTempCartItemsParam item = new GetTempCartItemsParam();
            item.productID = cartItem.getProductID();
            // The cast drops the fraction, so a quantity of 2.7 is sent as 2.
            item.quantity = (int) cartItem.getQuantity();
            item.price = cartItem.getPrice();
            items.add(item);
        }
        param.setCartItems(items);
        mInteractor.createRecurringOrder(mActivity, param, this);
    }

    @Override
    public void onCreateRecOrderSuccessfully(String message) {
        mView.hideProgress();
        mView.showMessage(message);
        mView.createUpdateRecurringCart();
    }

    @Override
    public void onCreateRecOrderFail(String error) {
        onFail(error);
    }

    @Override
    public void getAllRecurringCartListItems() {
        mView.showProgress();
        mInteractor.getRecurringCartItems(mActivity, customer(), this);
    }

    @Override
    public void onRecSuccesfully(List<GetTempCartItemsResponse.CartItem> cartItems, Double totoal, int quantity, GetTempCartItemsResponse.Result result) {
        mView.hideProgress();
        // result and its recurring dictionary must be non-null, because the recurring cart id is
        // read from them.
        mView.setRecurringAdapter(new GetRecurrtingCartItemsListAdapter(mActivity, cartItems, mView), cartItems, totoal,
                result.getRecurringDict().getRecurrCartID(), result);
    }

    @Override
    public void onRecFail(String error) {
        mView.hideProgress();
        // A failed recurring load is shown as the empty state, not as an error message.
        mView.setNoData(error);
    }

    /**
     * cartItemId is the recurring line (RecurrProdID; 0 adds productId as a new line) and unitId
     * the number of units the line holds afterwards (added to a line of the same product). The
     * recurring order is the customer's one, so customerOrderId is not sent.
     */
    @Override
    public void addUpdateItemRecurringOrder(int cartItemId, int customerOrderId, int productId, int unitId) {
        mView.showProgress();
        AddUpdateItemRecurringOrderParam param = new AddUpdateItemRecurringOrderParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        param.setRecurrProdID(cartItemId == 0 ? null : cartItemId);
        param.setProductID(productId);
        param.setQuantity(unitId);
        mInteractor.addUpdateRecCartItems(mActivity, param, this);
    }

    @Override
    public void onAddUpdateSuccesfully(String message) {
        mView.hideProgress();
        mView.showMessage(message);
        mView.createUpdateRecurringCart();
    }

    @Override
    public void onAddUpdateFail(String error) {
        onFail(error);
    }

    @Override
    public void deleteItemRecurringOrder(int cartItemId) {
        mView.showProgress();
        // The delete carries only the customer id and the recurring line; no user id is set.
        AddUpdateItemRecurringOrderParam param = new AddUpdateItemRecurringOrderParam();
        param.setCustomerID(customerId());
        param.setRecurrProdID(cartItemId);
        mInteractor.deleteRecCartItem(mActivity, param, this);
    }

    @Override
    public void onDeleteSuccesfully(String message) {
        // Shares the add/update path: the progress is hidden, the message is shown and the
        // recurring cart is rebuilt.
        onAddUpdateSuccesfully(message);
    }

    @Override
    public void onDeleteFail(String error) {
        onFail(error);
    }

    @Override
    public void calculateCartValueText(ArrayList<Double> totals) {
        // For example, [12.5, 7.5] sums to 20.0 before the currency prefix is added; an empty list
        // gives 0, and a null element would throw.
        double sum = 0;
        for (Double total : totals) {
            sum += total;
        }
        mView.updateCartValueText(mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber(sum + ""));
    }
}

/*
 * Drives the cart screen as the MyCartView of a MyCartPresentorImpl. Taps and dialogs call the
 * presenter, and its results come back through the view callbacks, which fill in the list, totals
 * and address or change the mode. Both modes share the same views. mIsRecurring, which only
 * createUpdateRecurringCart sets to true, switches the title, quantity dialog, suggestion add,
 * totals and pay button between the ordinary cart and the recurring order. mCart and mRecurring
 * are filled by setAdapter and setRecurringAdapter and must be set before the order, checkout and
 * quantity paths that read them. Both checkout routes open CheckoutActivity with REQUEST_CHECKOUT,
 * and onActivityResult handles the outcome.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.MyCartPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.GetAllCartItemsListAdapter;
import com.welrilia.suncoast_wholesale.adapters.GetRecurrtingCartItemsListAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.location.CustomLocationListener;
import com.welrilia.suncoast_wholesale.location.LocationUtilClass;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerCommentResponse;
import com.welrilia.suncoast_wholesale.model.GetSuggestionsReponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.payment.CheckoutActivity;
import com.welrilia.suncoast_wholesale.presentor.MyCartPresentor;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.MyCartView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The cart: lines (tap: quantity, bin: remove), totals, address, comment, delivery date,
 * suggestions, save / recall, place on account, pay by card (CheckoutActivity) and the recurring
 * order, shown here instead of the cart once made. A one-time location fix goes with the order.
 */
public class MyCartFragment extends BaseFragment implements MyCartView, MyCartPresentor.OnSuggestionsCompleted,
        MyCartPresentor.OnUpdateCartItem, CustomLocationListener {

    /**
     * Request code shared by the cart checkout and the recurring checkout; onActivityResult
     * ignores results that carry any other code.
     */
    private static final int REQUEST_CHECKOUT = 7;
    private RecyclerView mRecyclerView;
    private TextView mNoData, mRecall, mAddress, mComment, mDate, mSubTotal, mTax, mFreight, mTotal;
    private View mSaveOrder, mRecurringOrder, mPlaceOrder;
    private TextView mPayByCard;
    private MyCartPresentor mPresentor;
    /**
     * Lines of the current cart, replaced on each setAdapter. The suggestions button sends the
     * first line's id, and the recurring order is created from this list.
     */
    private List<GetTempCartItemsResponse.CartItem> mItems = new ArrayList<>();
    /**
     * mCart is the last cart result from setAdapter and supplies cartId and the checkout amounts.
     * mRecurring is the last recurring result from setRecurringAdapter and supplies the plan id
     * for recurring updates and checkout.
     */
    private GetTempCartItemsResponse.Result mCart, mRecurring;
    private List<GetCustomerAddressesResponse.Result> mAddresses = new ArrayList<>();
    /**
     * mPickAddress is true only between a tap on the address row and the next address result,
     * which tells showAddressDialog whether to ask the user or to choose without a dialog.
     */
    private boolean mIsRecurring, mPickAddress;
    /**
     * Number of showProgress calls not yet matched by hideProgress. The activity's spinner is
     * shown at the first one and hidden when the count returns to zero.
     */
    private int mBusy;
    /**
     * Last non-null fix from the location listener, sent with placed orders and with checkout; it
     * stays null until a fix arrives.
     */
    private Location mLocation;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_my_cart, container, false);
        mRecyclerView = view.findViewById(R.id.rvProductList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNoData = view.findViewById(R.id.txtNoData);
        mRecall = view.findViewById(R.id.txtAmendOrder);
        mAddress = view.findViewById(R.id.txtAddress);
        mComment = view.findViewById(R.id.txtCustomerComment);
        mDate = view.findViewById(R.id.txtDeliveryDate);
        mSubTotal = view.findViewById(R.id.txtSubTotal);
        mTax = view.findViewById(R.id.txtGST);
        mFreight = view.findViewById(R.id.txtFreight);
        mTotal = view.findViewById(R.id.txtTotal);
        mSaveOrder = view.findViewById(R.id.btnSaveOrder);
        mRecurringOrder = view.findViewById(R.id.btnThisOrder);
        mPlaceOrder = view.findViewById(R.id.btnAccount);
        mPayByCard = view.findViewById(R.id.btnPlaceOrder);
        mPresentor = new MyCartPresentorImpl(getActivity(), this);
        // Every new view starts in cart mode; recurring mode is entered only through
        // createUpdateRecurringCart.
        mIsRecurring = false;

        // The comment is held by MainActivity, so a comment set on the comment screen appears here
        // when this view is built again.
        GetCustomerCommentResponse.Result comment = main().getCustomerComment();
        if (comment != null) {
            mComment.setText("Comment: " + comment.getComment());
        }
        // The date row is made visible only when the stored features object enables the date
        // picker; otherwise it is left as the layout declares it.
        AllFeaturesResponse features = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        if (features != null && features.getResult() != null && features.getResult().isDatePickerEnabled()) {
            String date = deliveryDate();
            // A stored date of ten or more characters shows only its first ten. A shorter value,
            // including the default when nothing is stored, asks the user to choose a date.
            mDate.setText(date.length() >= 10 ? "Delivery date: " + date.substring(0, 10) : "Choose a delivery date");
            mDate.setVisibility(View.VISIBLE);
        }

        // Recalls the saved order whose id is stored under CART_ORDER_ID, or 0 when none is
        // stored. The link itself is made visible only by setAdapter, when the cart is empty and
        // an id is stored.
        mRecall.setOnClickListener(v -> mPresentor.getSavedOrderItem(PreferenceHandler.readInteger(getActivity(), Constants.CART_ORDER_ID, 0)));
        // Setting mPickAddress before the load makes the coming showAddressDialog open the picker
        // instead of choosing on its own.
        mAddress.setOnClickListener(v -> {
            mPickAddress = true;
            mPresentor.getAddress();
        });
        mComment.setOnClickListener(v -> replaceFragment(R.id.activity_main_container_frame, new GetCustomerCommentFragment(),
                GetCustomerCommentFragment.class.getSimpleName(), true, getActivity()));
        mDate.setOnClickListener(v -> replaceFragment(R.id.activity_main_container_frame, new DatePickerFragment(),
                DatePickerFragment.class.getSimpleName(), true, getActivity()));
        // Suggestions are requested for the first cart line, or with null when the cart is empty.
        view.findViewById(R.id.btnAlternateItems).setOnClickListener(v -> mPresentor.loadSuggestions(mItems.isEmpty() ? null : mItems.get(0).getCartItemID()));
        // Saves the current cart together with the shared comment; cartId is still null before the
        // first cart result arrives.
        mSaveOrder.setOnClickListener(v -> mPresentor.saveOrder(cartId(), commentText(), 0, null, false));
        // The chosen index becomes the flag: Weekly (0) passes true and Monthly (1) passes false.
        // Today's Calendar day of week, the stored delivery date and the current lines are passed
        // as well.
        mRecurringOrder.setOnClickListener(v -> new AlertDialog.Builder(getActivity()).setTitle("Repeat this order")
                .setItems(new String[]{"Weekly", "Monthly"}, (dialog, which) -> mPresentor.createRecurringOrderCart(Constants.KEY_ORDER_MODE_DELIVERY,
                        Calendar.getInstance().get(Calendar.DAY_OF_WEEK), deliveryDate(), which == 0, "Recurring order", mItems))
                .show());
        // Places the order on account with the cart id, comment and location fix; the fix may
        // still be null at this point.
        mPlaceOrder.setOnClickListener(v -> mPresentor.placeOrder(cartId(), commentText(), 0, null, 0, null, false, false, mLocation, Constants.DEVICE_TYPE));
        // In recurring mode the button opens the recurring checkout directly. In cart mode a
        // payment first goes through the presenter's cart count call rather than opening checkout
        // here.
        mPayByCard.setOnClickListener(v -> {
            if (mIsRecurring) {
                startRecurringCheckout();
            } else {
                mPresentor.getCartCount(true);
            }
        });

        // The listener reports through onLocationChanged, which only keeps the latest fix.
        LocationUtilClass.getInstance(getActivity(), this, true).startLocationListener();
        changeTitle();
        // Loads the first page of the cart. The address load that follows runs with mPickAddress
        // false, so the delivery address is picked without a dialog.
        mPresentor.getAllCartListItems(null, false, 1);
        mPresentor.getAddress();
        return view;
    }

    private MainActivity main() {
        return (MainActivity) getActivity();
    }

    /**
     * The cart needs the room: the search bar, secondary tabs and title row are hidden while it is
     * on screen (back shows them again).
     */
    @Override
    public void onResume() {
        super.onResume();
        main().hideSearchBarTop();
        main().hideSecondaryTab();
        main().hideTitleFilter();
    }

    /**
     * Null until setAdapter has stored a cart result.
     */
    private Integer cartId() {
        return mCart == null ? null : mCart.getCartID();
    }

    private String commentText() {
        GetCustomerCommentResponse.Result comment = main().getCustomerComment();
        return comment == null ? null : comment.getComment();
    }

    private String deliveryDate() {
        return PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_DELIVERY_DATE, "");
    }

    /**
     * Formats with the currency string and two decimals in US style, so 7.5 becomes the currency
     * string followed by "7.50", always with a dot whatever the device locale.
     */
    private String money(Number value) {
        return getString(R.string.title_currency) + String.format(Locale.US, "%.2f", value.doubleValue());
    }

    private void alert(String title, String message) {
        new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }

    /**
     * Reloads the delivery addresses, e.g. after a new address was added.
     */
    public void getAddress() {
        // The presenter exists only once setContentView has run, so an earlier call does nothing.
        if (mPresentor != null) {
            mPresentor.getAddress();
        }
    }

    private void chooseAddress(GetCustomerAddressesResponse.Result address) {
        // The same text is saved under DELIVERY_ADDRESS and shown on the row, and the address id
        // is handed to MainActivity.
        String text = address.getAddress() + ", " + address.getSuburb() + " " + address.getPostCode();
        main().setAddressId(address.getAddressID());
        PreferenceHandler.writeString(getActivity(), "DELIVERY_ADDRESS", text);
        mAddress.setText("Deliver to: " + text);
    }

    /**
     * CheckoutActivity with the cart's order and the location fix.
     */
    @Override
    public void goNext() {
        Intent intent = new Intent(getActivity(), CheckoutActivity.class);
        // A missing cart is sent as id 0, and that same id goes out under both the cart id key and
        // "mCardID".
        int cartId = cartId() == null ? 0 : cartId();
        intent.putExtra(Constants.KEY_CART_ID, cartId);
        intent.putExtra("mCardID", cartId);
        // The amounts are read from mCart, so this path needs a cart result from setAdapter first.
        intent.putExtra(Constants.KEY_AMOUNT, (double) mCart.getTotal());
        intent.putExtra(Constants.KEY_AUTH_ONLY, false);
        intent.putExtra(Constants.KEY_EX_AMOUNT, mCart.getSubTotal().floatValue());
        intent.putExtra("SaaviPlatform", mCart.getPlatformFee().floatValue());
        intent.putExtra("mOrderDate", deliveryDate());
        GetCustomerCommentResponse.Result comment = main().getCustomerComment();
        if (comment != null) {
            intent.putExtra("commentID", (int) comment.getCommentID());
            intent.putExtra("mCommentText", comment.getComment());
        }
        // The address id is read from ADDED_ADDRESS, with 0 as the default.
        intent.putExtra("addressID", PreferenceHandler.readInteger(getActivity(), "ADDED_ADDRESS", 0));
        intent.putExtra("mPoNumber", "");
        // isRepUser is true only when the stored user type equals the sales rep constant.
        intent.putExtra("isRepUser", Constants.KES_SALES_REP.equals(PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "")));
        // The freight flag is true only when other charges are above zero.
        intent.putExtra("isFreightCharges", mCart.getOtherCharges() > 0);
        intent.putExtra("location", mLocation);
        startActivityForResult(intent, REQUEST_CHECKOUT);
    }

    private void startRecurringCheckout() {
        // Reads from mRecurring, so a recurring result must already have arrived through
        // setRecurringAdapter.
        GetTempCartItemsResponse.RecurringDict order = mRecurring.getRecurringDict();
        Intent intent = new Intent(getActivity(), CheckoutActivity.class);
        intent.putExtra("isFromRecurring", true);
        intent.putExtra("planId", (int) order.getRecurrCartID());
        intent.putExtra("frequency", order.getFrequency());
        intent.putExtra("orderDate", order.getOrderDate());
        // Boolean.TRUE.equals turns a null suspended flag into false.
        intent.putExtra("isSuspended", Boolean.TRUE.equals(order.getSuspended()));
        intent.putExtra("price", (double) mRecurring.getTotal());
        intent.putExtra("recurrProd", mRecurring);
        intent.putExtra("addressID", PreferenceHandler.readInteger(getActivity(), "ADDED_ADDRESS", 0));
        startActivityForResult(intent, REQUEST_CHECKOUT);
    }

    /**
     * Shows the payment's status and message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request code that carries data is handled; cancellations and
        // other results return silently.
        if (requestCode != REQUEST_CHECKOUT || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        boolean paid = data.getBooleanExtra("status", false);
        // The "message" extra is used when present; otherwise the text comes from
        // Constants.Key_Data.
        String message = data.hasExtra("message") ? data.getStringExtra("message") : data.getStringExtra(Constants.Key_Data);
        alert(paid ? "Payment successful" : "Payment failed", message);
        // A paid recurring checkout reloads the recurring order, and a paid cart checkout resets
        // the cart as after any placed order. A failed payment only shows the alert.
        if (paid && mIsRecurring) {
            mPresentor.getAllRecurringCartListItems();
        } else if (paid) {
            goDefaultPantryList();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Null updates are ignored, so an earlier fix is never lost.
        if (location != null) {
            mLocation = location;
        }
    }

    @Override
    public void onConnectionFailed() {
    }

    @Override
    public void changeTitle() {
        main().setTitleBarTitle(mIsRecurring ? "My Recurring Cart" : "My Cart");
    }

    /**
     * Shows the recurring order instead of the cart (and reloads it after each change).
     */
    @Override
    public void createUpdateRecurringCart() {
        // Once set, the fragment stays in recurring mode for the life of this view; nothing here
        // switches it back.
        mIsRecurring = true;
        changeTitle();
        // These rows belong to the ordinary cart. In recurring mode the total comes from
        // setRecurringAdapter through getCartTotal.
        for (View view : new View[]{mRecall, mSaveOrder, mRecurringOrder, mPlaceOrder, mSubTotal, mTax, mFreight, mDate}) {
            view.setVisibility(View.GONE);
        }
        mPayByCard.setText("Subscribe & pay by card");
        mPresentor.getAllRecurringCartListItems();
    }

    @Override
    public void deleteItem(Integer cartItemId) {
        // The line is removed only after Yes; No just closes the dialog.
        new AlertDialog.Builder(getActivity()).setMessage("Remove this item?")
                .setPositiveButton(R.string.yes, (dialog, which) -> mPresentor.deleteCartProduct(cartItemId))
                .setNegativeButton(R.string.no, null).show();
    }

    @Override
    public void deleteRecItem(Integer cartItemId) {
        // Same confirmation, but the item is removed from the recurring order.
        new AlertDialog.Builder(getActivity()).setMessage("Remove this item?")
                .setPositiveButton(R.string.yes, (dialog, which) -> mPresentor.deleteItemRecurringOrder(cartItemId))
                .setNegativeButton(R.string.no, null).show();
    }

    @Override
    public void getCartTotal(Double total) {
        mTotal.setText("Total: " + money(total));
    }

    /**
     * Refreshes the badge and the cart's totals.
     */
    @Override
    public void getCount(Integer totalItems, Float orderTotal, Float taxTotal, Float deliveryTotal, Float orderNetTotal) {
        // The badge is always updated, but the totals only in cart mode, because those rows are
        // hidden in recurring mode.
        main().setCartCount(totalItems);
        if (mIsRecurring) {
            return;
        }
        mSubTotal.setText("Subtotal: " + money(orderTotal));
        mTax.setText("GST: " + money(taxTotal));
        mFreight.setText("Delivery: " + money(deliveryTotal));
        mTotal.setText("Total: " + money(orderNetTotal));
    }

    @Override
    public void getData(GetTempCartItemsResponse.CartItem cartItem) {
    }

    /**
     * After an order is placed: badge, comment and delivery date cleared, the empty cart reloaded.
     */
    @Override
    public void goDefaultPantryList() {
        // Clears the comment held by MainActivity and the stored delivery date, so the next order
        // starts without either.
        main().clearCartCount();
        main().clearCustomerComment();
        PreferenceHandler.removeKey(getActivity(), PreferenceHandler.KEY_DELIVERY_DATE);
        mComment.setText("Add an order comment");
        mPresentor.getAllCartListItems(null, false, 1);
    }

    @Override
    public void hideProgress() {
        // A hide that arrives when the count is already zero is ignored. For example, two shows
        // raise mBusy to 2 with the spinner shown once; the first hide leaves 1, and the second
        // reaches 0 and hides the spinner.
        if (mBusy > 0 && --mBusy == 0) {
            main().hideProgress();
        }
    }

    @Override
    public void showProgress() {
        // Post-increment means only the call that finds zero shows the spinner.
        if (mBusy++ == 0) {
            main().showProgressbar();
        }
    }

    @Override
    public void incrementPage(Boolean isFirstLoad) {
    }

    @Override
    public void noCustomerAddress(List<GetCustomerAddressesResponse.Result> addresses) {
        // Keeps the empty list and clears mPickAddress, so the next background load again chooses
        // without a dialog.
        mAddresses = addresses;
        mPickAddress = false;
        mAddress.setText("No delivery address on file");
    }

    @Override
    public void noInternet() {
    }

    @Override
    public void noUserAddress() {
    }

    @Override
    public void onCommentDeletedFail(String error) {
    }

    @Override
    public void onCommentDeletedSuccessfully(String success) {
    }

    @Override
    public void onUpdateCartValue() {
        // Reloads the first page so the lines and totals match the server after a change.
        mPresentor.getAllCartListItems(null, false, 1);
    }

    @Override
    public void setAdapter(GetAllCartItemsListAdapter getAllCartItemsListAdapter, List<GetTempCartItemsResponse.CartItem> cartItems, Double subTotal,
                           ArrayList<String> unitListItems, Boolean budget, Double budgetTotal, Boolean hasPickupSpecial, Double cartTotal, int page,
                           GetTempCartItemsResponse response) {
        // These stored values feed cartId, goNext, the suggestions button and the recurring order
        // button.
        mItems = cartItems;
        mCart = response.getResult();
        mRecyclerView.setAdapter(getAllCartItemsListAdapter);
        mNoData.setVisibility(cartItems.isEmpty() ? View.VISIBLE : View.GONE);
        boolean saved = PreferenceHandler.readInteger(getActivity(), Constants.CART_ORDER_ID, 0) != 0;
        // The recall link appears only for an empty cart with a stored saved-order id other than
        // 0; a stored 0 hides it.
        mRecall.setVisibility(cartItems.isEmpty() && saved ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setErrorMessage(String error) {
        alert(getString(R.string.app_name), error);
    }

    @Override
    public void setNoData(String error) {
        mNoData.setText(error);
        mNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRecurringAdapter(GetRecurrtingCartItemsListAdapter getAllCartItemsListAdapter, List<GetTempCartItemsResponse.CartItem> cartItems, Double total,
                                    int cartItemId, GetTempCartItemsResponse.Result result) {
        // Stored for startRecurringCheckout, recurring quantity updates and suggestion adds.
        mRecurring = result;
        mRecyclerView.setAdapter(getAllCartItemsListAdapter);
        mNoData.setVisibility(cartItems == null || cartItems.isEmpty() ? View.VISIBLE : View.GONE);
        // The text is set every time, even while hidden, so it is ready whenever the recurring
        // list is empty.
        mNoData.setText("Your recurring order is empty");
        getCartTotal(total);
    }

    @Override
    public void setValue(int position, GetTempCartItemsResponse.CartItem cartItem) {
    }

    /**
     * Keeps the chosen (else the default) address; after a tap on it, lets the user choose.
     */
    @Override
    public void showAddressDialog(List<GetCustomerAddressesResponse.Result> addresses) {
        mAddresses = addresses;
        // Without a user tap, start from the first address, let a default address replace it, then
        // let the one whose id matches ADDED_ADDRESS replace that; among several defaults the last
        // one wins. For example, with A, B (default) and C (saved id) the result is C, and if no
        // id matches it is B.
        if (!mPickAddress) {
            GetCustomerAddressesResponse.Result chosen = addresses.get(0);
            int addressId = PreferenceHandler.readInteger(getActivity(), "ADDED_ADDRESS", 0);
            for (GetCustomerAddressesResponse.Result address : addresses) {
                chosen = address.isDefault() ? address : chosen;
            }
            for (GetCustomerAddressesResponse.Result address : addresses) {
                chosen = address.getAddressID() == addressId ? address : chosen;
            }
            chooseAddress(chosen);
            return;
        }
        // Reset so that later background loads again choose without a dialog.
        mPickAddress = false;
        String[] texts = new String[addresses.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = addresses.get(i).getAddress() + ", " + addresses.get(i).getSuburb() + " " + addresses.get(i).getPostCode();
        }
        // The index picked in the dialog points into the same list the texts were built from.
        new AlertDialog.Builder(getActivity()).setTitle("Deliver to")
                .setItems(texts, (dialog, which) -> chooseAddress(addresses.get(which))).show();
    }

    /**
     * Asks for the new quantity of a line (0 removes it).
     */
    @Override
    public void showCartQuantityPopUp(GetTempCartItemsResponse.CartItem cartItem, Integer productId, Double price, int position, Boolean isFreeInsert, int quantity) {
        final EditText input = new EditText(getActivity());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(String.valueOf(quantity));
        new AlertDialog.Builder(getActivity()).setTitle(cartItem.getProductName()).setView(input)
                .setPositiveButton("Update", (dialog, which) -> {
                    // An empty field counts as 0. A typed 3 in cart mode sends 3 as both quantity
                    // arguments, while in recurring mode it goes to the recurring quantity update.
                    int value = input.getText().length() == 0 ? 0 : Integer.parseInt(input.getText().toString());
                    if (mIsRecurring) {
                        updateCartQuantityValue(cartItem, value, price, position);
                    } else {
                        updateCartProductItem(cartItem, value, value, null, isFreeInsert, position);
                    }
                })
                .setNegativeButton("Cancel", null).show();
    }

    @Override
    public void showChargesMsgDiloag(long amountInCents, String currencyCode) {
    }

    @Override
    public void showDialogPlaceOrder(String errorMesssage) {
        alert(getString(R.string.app_name), errorMesssage);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProductCommentScreen(Integer cartItemSaveCommentId, String comment, int isQuantity, GetTempCartItemsResponse.CartItem cartItem) {
    }

    @Override
    public void showSaveOrderMessage(String message) {
        alert(getString(R.string.app_name), message);
    }

    @Override
    public void updateCartProductItem(GetTempCartItemsResponse.CartItem cartItem, float quantity, Integer cartItemQuantity, Double budgetTotal, Boolean isFreeInsert, int position) {
        // Passes the stored cart id (null before the first cart result) and the line's price, with
        // the quantity given both as a float and as an integer.
        mPresentor.updateCartValue(cartItem.getCartItemID(), cartItem.getProductID(), cartItemQuantity, quantity, cartId(), cartItem.getPrice(), false, 1);
    }

    @Override
    public void updateCartQuantityValue(GetTempCartItemsResponse.CartItem cartItem, Integer quantity, Double price, Integer position) {
        // Recurring lines are identified by the line's recurring product id and the plan id from
        // mRecurring.
        mPresentor.addUpdateItemRecurringOrder(cartItem.getRecurrProdID(), mRecurring.getRecurringDict().getRecurrCartID(), cartItem.getProductID(), quantity);
    }

    @Override
    public void updateCartValue(ArrayList<Double> cartItems) {
        mPresentor.calculateCartValueText(cartItems);
    }

    @Override
    public void updateCartValueText(String cartValue) {
        mTotal.setText("Total: " + cartValue);
    }

    /**
     * The suggestions to tick; the ticked ones go into the cart (or the recurring order).
     */
    @Override
    public void onSuggestionSuccess(GetSuggestionsReponse response) {
        // A null or empty list shows the server's message as a toast and opens no dialog.
        List<GetSuggestionsReponse.Special> items = response.getResult();
        if (items == null || items.isEmpty()) {
            showMessage(response.getMessage());
            return;
        }
        String[] names = new String[items.size()];
        // Every suggestion starts unticked, and the dialog's listener keeps this array in step
        // with the ticks.
        boolean[] ticked = new boolean[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getProductName() + "  " + money(items.get(i).getPrice());
        }
        new AlertDialog.Builder(getActivity()).setTitle("Suggestions")
                .setMultiChoiceItems(names, ticked, (dialog, which, isChecked) -> ticked[which] = isChecked)
                .setPositiveButton("Add", (dialog, which) -> {
                    List<GetSuggestionsReponse.Special> selected = new ArrayList<>();
                    for (int i = 0; i < ticked.length; i++) {
                        if (ticked[i]) {
                            selected.add(items.get(i));
                        }
                    }
                    // In cart mode the presenter receives the full list, the ticked items and this
                    // fragment as its OnUpdateCartItem callback.
                    if (!mIsRecurring) {
                        mPresentor.addSuggestiveItesmToCart(items, selected, this);
                        return;
                    }
                    for (GetSuggestionsReponse.Special special : selected) {
                        // In recurring mode each ticked product is added with quantity 1 and
                        // recurring product id 0.
                        mPresentor.addUpdateItemRecurringOrder(0, mRecurring.getRecurringDict().getRecurrCartID(), special.getProductID(), 1);
                    }
                })
                .setNegativeButton("Cancel", null).show();
    }

    @Override
    public void onUpdateFailCartItem(String error) {
        setErrorMessage(error);
    }

    @Override
    public void onUpdateItem() {
        // A successful line update reloads the cart, like any other value change.
        onUpdateCartValue();
    }
}

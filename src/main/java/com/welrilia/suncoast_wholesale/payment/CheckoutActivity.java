/*
 * Takes card details through a Stripe card widget and pays for either a recurring plan or a
 * one-off cart; the isFromRecurring extra read in onCreate picks which. onCreate reads the order
 * data from intent extras and hands off to startRecurringCart or startCheckout, which each build
 * the Stripe client and wire the pay button. In recurring mode a tap turns the card into a Stripe
 * payment method whose id goes to createSubscription. In checkout mode the first tap only works
 * out and shows the fees, and a second tap sends a new payment method id with the order to
 * getPaymentTokenApi. Both server calls close the screen with a result intent carrying a status
 * and message. The progress dialog in the dialog field is shared: showProgressbar builds and shows
 * it, and displayAlert dismisses it before showing an alert.
 */
package com.welrilia.suncoast_wholesale.payment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.gson.GsonBuilder;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.CreateSubscriptionParam;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsParam;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.PlaceOrderParam;
import com.welrilia.suncoast_wholesale.model.PlaceOrderResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.CardInputWidget;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CheckoutActivity extends AppCompatActivity {

    /**
     * Rebuilt on each call to startRecurringCart or startCheckout; onActivityResult also passes
     * payment results through it.
     */
    private Stripe stripe;
    private String paymentIntentClientSecret;
    private TextView status_value, txtCartValue, order_type_value, address_value, frequency_value, start_date_value;
    private TextView title_payment,paymentGateCharges,saaviFee,totalAmountToPay;
    /**
     * Read from the isSuspended extra; it picks the INACTIVE or ACTIVE label and is sent with the
     * subscription order.
     */
    private boolean isSuspended;
    /**
     * Recurring cart passed as a serializable extra; createSubscription copies its cart items into
     * the request.
     */
    private GetTempCartItemsResponse.Result recurrProd;
    /**
     * CardCountry is taken from the card of the payment method Stripe returns, and
     * stripeFeePercentage reads it, so fee math only runs after that callback has set it.
     */
    private String orderDate,frequency,CardCountry;
    private boolean isFromRecurring;
    /**
     * amount holds the recurring total from the price extra. FixedFeeForStripe adds 0.30 to every
     * fee total before the card percentage is grossed up.
     */
    private Double amount, FixedFeeForStripe = 0.3;
    /**
     * Total excluding GST from the EX_AMOUNT extra, sent unchanged as the order's ex-GST total.
     */
    private Float cartExGST = 0f;
    /**
     * planId is the plan or recurring cart id for the subscription, and addressID is the delivery
     * address sent with it; both read as 0 when the extra is absent.
     */
    private Integer planId, addressID;
    /**
     * Progress dialog shared by showProgressbar, hideProgressbar and displayAlert; the recurring
     * flow swaps in a new instance before creating a payment method.
     */
    private Dialog dialog;
    private LinearLayout layout_recurr_stripe;
    /**
     * Feature settings, reread from shared preferences before each order; their date picker flag
     * decides which order date is sent.
     */
    private AllFeaturesResponse allFeaturesResponse;
    /**
     * Flat platform fee from the SaaviPlatform extra, used in place of the 5% rate when the order
     * total is over 50.
     */
    private Float saaviPlatformFee;

    /**
     * Initiallizing of variables. This is the entry point of open the activity.
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_checkout);
        setTitle("Payment Detail");
        // Extras for both modes are read here. The one-off checkout reads further extras such as
        // AMOUNT from the intent later, in startCheckout and getPaymentTokenApi.
        planId = getIntent().getIntExtra("planId",0);
        addressID = getIntent().getIntExtra("addressID",0);
        paymentGateCharges = findViewById(R.id.paymentGateWay);
        saaviFee = findViewById(R.id.saaviFee);
        totalAmountToPay = findViewById(R.id.totalStripefees);
        frequency = getIntent().getStringExtra("frequency");
        cartExGST = getIntent().getFloatExtra("EX_AMOUNT",0);
        isSuspended = getIntent().getBooleanExtra("isSuspended",false);
        orderDate = getIntent().getStringExtra("orderDate");
        recurrProd = (GetTempCartItemsResponse.Result) getIntent().getSerializableExtra("recurrProd");
        isFromRecurring = getIntent().getBooleanExtra("isFromRecurring",false);
        amount = getIntent().getDoubleExtra("price",0);
        saaviPlatformFee = getIntent().getFloatExtra("SaaviPlatform",0);
        Toolbar mToolbar = findViewById(R.id.mToolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        txtCartValue = findViewById(R.id.txtPrice);
        title_payment = findViewById(R.id.title_payment);
        status_value = findViewById(R.id.status_value);
        order_type_value = findViewById(R.id.order_type_value);
        frequency_value = findViewById(R.id.frequency_value);
        start_date_value = findViewById(R.id.start_date_value);
        address_value = findViewById(R.id.address_value);
        layout_recurr_stripe = findViewById(R.id.layout_recurr_stripe);
        AppCompatImageView mImageView = findViewById(R.id.imageView);
        // The back image hides the soft keyboard of any focused view and then closes the screen
        // without setting a result.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = getWindow().getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                finish();
            }
        });

        // Recurring mode fills in the summary rows and shows that layout; checkout mode hides it.
        if(isFromRecurring) {
            title_payment.setText("Recurring Payment Processed by Stripe Payments");
            startRecurringCart();
            if (isSuspended){
                status_value.setText("INACTIVE");
            }else {
                status_value.setText("ACTIVE");
            }

            // ORDER_MODE 1, which is also the default when nothing is stored, means delivery, and
            // any other value means pick-up. The same rule picks the order type in both server
            // calls.
            if (PreferenceHandler.readInteger(this, "ORDER_MODE", 1) == 1) {
                order_type_value.setText("Delivery");
            } else {
                order_type_value.setText("Pick-Up");
            }
            address_value.setText(PreferenceHandler.readString(this,"DELIVERY_ADDRESS",""));
            // The stored delivery date is parsed as yyyy-MM-dd'T'hh:mm:ss and shown as dd/MM/yyyy.
            // An empty or differently shaped value throws ParseException, which is only logged,
            // and the start date text is left unchanged.
            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
            SimpleDateFormat spf1=new SimpleDateFormat("dd/MM/yyyy");
            String dates = PreferenceHandler.readString(this, PreferenceHandler.KEY_DELIVERY_DATE, "");
            try {
                Date newDate=spf.parse(dates);
                dates = spf1.format(newDate);
                start_date_value.setText(dates);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            frequency_value.setText(frequency);
            layout_recurr_stripe.setVisibility(View.VISIBLE);
        }else {
            title_payment.setText("Payment Processed by Stripe Payments");
            startCheckout();
            layout_recurr_stripe.setVisibility(View.GONE);
        }

        // Postal code entry is turned off, so the widget asks only for card number, expiry and
        // CVC.
        CardInputWidget cardInputWidget = findViewById(R.id.cardInputWidget);
        cardInputWidget.setPostalCodeEnabled(false);
    }

    /**
     * Shows the recurring total with an Inc GST suffix, builds the Stripe client and wires the pay
     * button. It is run again after each validation alert so that the screen and the listener are
     * reset.
     */
    private void startRecurringCart() {
        Spannable spannable = new SpannableString((getString(R.string.title_currency) + Utilities.getFormatedNumber(amount + "")));
        int idColor = ContextCompat.getColor(this, R.color.black);
        spannable.setSpan(new ForegroundColorSpan(idColor), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtCartValue.setText(spannable);

        Spannable wordToSpan = new SpannableString(" (Inc GST)");
        wordToSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 0, wordToSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, wordToSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtCartValue.append(wordToSpan);
        // finish() only schedules the close, so the Stripe setup below still runs for a zero
        // amount.
        if (amount == 0.0) {
            finish();
        }

        Context applicationContext = getApplicationContext();
        // The client uses the app's publishable key and the connected account id stored under
        // stripe_connected_id. When no id is stored, the given default text is used.
        stripe = new Stripe(applicationContext, PaymentConfiguration.getInstance(applicationContext).getPublishableKey(),
                PreferenceHandler.readString(applicationContext,"stripe_connected_id","YOUR_STRIPE_CONNECTED_ACCOUNT_ID"), true);

        Button payButton = findViewById(R.id.payButton);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CardInputWidget cardInputWidget = findViewById(R.id.cardInputWidget);
                // Fields are checked in order: card number, then expiry, then CVC. Only the first
                // empty one is reported, and its alert's OK clears the whole card and reruns this
                // method.
                if(cardInputWidget.getCardNumberEditText$payments_core_release().getText().length() == 0){
                    AlertDialog.Builder alert = new AlertDialog.Builder(CheckoutActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Please enter card number");
                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CardInputWidget cardInputWidget = findViewById(R.id.cardInputWidget);
                            cardInputWidget.clear();
                            startRecurringCart();
                        }
                    });
                    AlertDialog dialog = alert.create();
                    dialog.show();
                }else if(cardInputWidget.getExpiryDateEditText$payments_core_release().getText().length() == 0){
                    AlertDialog.Builder alert = new AlertDialog.Builder(CheckoutActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Please enter expiry date");
                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CardInputWidget cardInputWidget = findViewById(R.id.cardInputWidget);
                            cardInputWidget.clear();
                            startRecurringCart();
                        }
                    });
                    AlertDialog dialog = alert.create();
                    dialog.show();
                }else if(cardInputWidget.getCvcEditText$payments_core_release().getText().length() == 0){
                    AlertDialog.Builder alert = new AlertDialog.Builder(CheckoutActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Please enter cvc");
                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CardInputWidget cardInputWidget = findViewById(R.id.cardInputWidget);
                            cardInputWidget.clear();
                            startRecurringCart();
                        }
                    });
                    AlertDialog dialog = alert.create();
                    dialog.show();
                }else {
                    showProgressbar();
                    // This is null when the widget cannot build params from the entered card; in
                    // that case the spinner is simply hidden and nothing is sent.
                    PaymentMethodCreateParams params = cardInputWidget.getPaymentMethodCreateParams();
                    if (params != null) {
                        // The shown progress dialog is closed before its field gets the new one,
                        // which is shown in its place.
                        hideProgressbar();
                        dialog = new Dialog(CheckoutActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                        dialog.setContentView(R.layout.progress_dialog);
                        showProgressbar();
                        // On success the new payment method id goes to createSubscription. On
                        // error, displayAlert closes the spinner, and its OK clears the card and
                        // restarts the recurring flow.
                        stripe.createPaymentMethod(params, new ApiResultCallback<PaymentMethod>() {
                            @Override
                            public void onSuccess(@NonNull PaymentMethod result) {
                                Log.e("Check", result.id);
                                createSubscription(result.id);
                            }

                            @Override
                            public void onError(@NonNull Exception e) {
                                Log.e("Check", e.getLocalizedMessage());
                                displayAlert("Error", e.getLocalizedMessage(), false);
                            }
                        });
                    } else {
                        hideProgressbar();
                    }
                }
            }
        });
    }


    /**
     * Shows the order total and sets up the pay button: the first tap shows the fees, the second one pays.
     */
    private void startCheckout() {
        Bundle extras = getIntent().getExtras();
        // In this mode the order total comes from the AMOUNT extra, not from the price extra used
        // by the recurring flow. An absent extra reads as 0.0, which triggers the finish() below.
        double orderTotal = extras.getDouble("AMOUNT");

        Spannable spannable = new SpannableString((getString(R.string.title_currency) + Utilities.getFormatedNumber(orderTotal + "")));
        int idColor = ContextCompat.getColor(CheckoutActivity.this, R.color.black);
        spannable.setSpan(new ForegroundColorSpan(idColor), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtCartValue.setText(spannable);

        Spannable wordToSpan = new SpannableString(" (Inc GST)");
        wordToSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CheckoutActivity.this, R.color.black)), 0, wordToSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, wordToSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtCartValue.append(wordToSpan);
        // As in startRecurringCart, the setup after finish() still runs.
        if (orderTotal == 0.0) {
            finish();
        }

        Context applicationContext = getApplicationContext();
        stripe = new Stripe(applicationContext, PaymentConfiguration.getInstance(applicationContext).getPublishableKey(),
                PreferenceHandler.readString(applicationContext,"stripe_connected_id","YOUR_STRIPE_CONNECTED_ACCOUNT_ID"), true);

        final Button payButton = findViewById(R.id.payButton);

        // The button label doubles as the step state: Apply means the fees are not yet shown, and
        // Pay means they are. Rerunning this method after an alert sets it back to Apply, so the
        // fees are worked out again.
        payButton.setText("Apply");
        payButton.setOnClickListener((View view) -> {
            // Hook up the pay button to the card widget and stripe instance
            CardInputWidget cardInputWidget = findViewById(R.id.cardInputWidget);

            // Validation follows the same order as the recurring button. Each alert's OK clears
            // the card and calls startCheckout again, which also resets the fee step.
            if(cardInputWidget.getCardNumberEditText$payments_core_release().getText().length() == 0){
                AlertDialog.Builder alert = new AlertDialog.Builder(CheckoutActivity.this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Please enter card number");
                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        CardInputWidget cardInputWidget = findViewById(R.id.cardInputWidget);
                        cardInputWidget.clear();
                        startCheckout();
                    }
                });
                AlertDialog dialog = alert.create();
                dialog.show();
            }else if(cardInputWidget.getExpiryDateEditText$payments_core_release().getText().length() == 0){
                AlertDialog.Builder alert = new AlertDialog.Builder(CheckoutActivity.this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Please enter expiry date");
                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        CardInputWidget cardInputWidget = findViewById(R.id.cardInputWidget);
                        cardInputWidget.clear();
                        startCheckout();
                    }
                });
                AlertDialog dialog = alert.create();
                dialog.show();
            }else if(cardInputWidget.getCvcEditText$payments_core_release().getText().length() == 0){
                AlertDialog.Builder alert = new AlertDialog.Builder(CheckoutActivity.this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Please enter cvc");
                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        CardInputWidget cardInputWidget = findViewById(R.id.cardInputWidget);
                        cardInputWidget.clear();
                        startCheckout();
                    }
                });
                AlertDialog dialog = alert.create();
                dialog.show();
            }else {
                showProgressbar();
                PaymentMethodCreateParams params = cardInputWidget.getPaymentMethodCreateParams();
                if (params != null) {
                    // A new payment method is created on each tap, so the Pay tap sends the id of
                    // the second one, not the one made for Apply.
                    stripe.createPaymentMethod(params, new ApiResultCallback<PaymentMethod>() {
                        @Override
                        public void onSuccess(@NonNull PaymentMethod result) {
                            Log.e("Check", result.id);
                            hideProgressbar();
                            // Updated on every tap, so the fee math in both steps uses the country
                            // of the card from the latest callback.
                            CardCountry = result.card.country;
                            if (payButton.getText().toString().equalsIgnoreCase("Apply")) {

                                // Shows the platform fee rounded to two decimals; for example, a
                                // 40.00 total gives 5%, which is 2.0.
                                float saavi = Utilities.roundTwoFloat(Float.valueOf(calculateSaaviPortalCharges(orderTotal).floatValue()));
                                saaviFee.setText("Platform Fee: $" + saavi);
                                saaviFee.setVisibility(View.VISIBLE);
                                // The widget is disabled and the label becomes Pay, so the next
                                // tap takes the else branch below.
                                cardInputWidget.setEnabled(false);
                                payButton.setText("Pay");

                                // Example with a 40.00 total, authonly off and an AU card: 40 +
                                // 2.00 platform fee + 0 + 0.30 = 42.30. Then 42.30 / (1 - 0.017) ≈
                                // 43.03 is shown as the total.
                                Double amountWithFees = orderTotal + calculateSaaviPortalCharges(orderTotal) + calculateAuthorisedFee(orderTotal) + FixedFeeForStripe;
                                Double totalStripefees = calculateFinalAmount(amountWithFees, orderTotal);
                                totalAmountToPay.setVisibility(View.VISIBLE);
                                totalAmountToPay.setText("Total: $" + Utilities.roundTwoFloat(Float.valueOf(totalStripefees.floatValue())));
                                // Payment charges are what is left after the order and the
                                // platform fee. In the 40.00 example, 43.03 - 40 - 2 = 1.03, which
                                // covers the card percentage, the 0.30 and any authorise-only fee.
                                Double paymentGateWay = totalStripefees - orderTotal - calculateSaaviPortalCharges(orderTotal);
                                paymentGateCharges.setText("Payment Charges: $" + Utilities.roundTwoFloat(Float.valueOf(paymentGateWay.floatValue())));
                                paymentGateCharges.setVisibility(View.VISIBLE);
                            } else {
                                // The spinner was hidden at the top of this callback, so the Pay
                                // step shows it again before sending the order.
                                showProgressbar();
                                getPaymentTokenApi(result.id, result.card.country);
                            }
                        }

                        @Override
                        public void onError(@NonNull Exception e) {
                            Log.e("Check", e.getLocalizedMessage());
                            displayAlert("Error", e.getLocalizedMessage(), false);
                        }

                    });
                } else {
                    hideProgressbar();
                }
            }
        });
    }

    /**
     * Grosses the amount up so that amountWithFees remains after the card percentage is taken from
     * the charge. For example, 103.30 on a non-AU card gives 103.30 / 0.965 ≈ 107.05. The
     * percentage is chosen from actualAmount, so a total of zero or less divides by 1.
     */
    private Double calculateFinalAmount(Double amountWithFees,Double actualAmount){
        return amountWithFees/(1-stripeFeePercentage(actualAmount));
    }

    /**
     * Totals up to and including 50 pay 5%, so 50 gives 2.50. Larger totals pay the flat
     * saaviPlatformFee, and totals of zero or less pay nothing.
     */
    private Double calculateSaaviPortalCharges(Double orderTotal){
        if (orderTotal > 0) {
            if (orderTotal <= 50) {
                //5%
                return orderTotal * 0.05;
            }else {
                return Double.valueOf(saaviPlatformFee);
            }
        }
        return 0.0;
    }

    /**
     * Adds 10% of the total when the authonly extra is true, for example 4.00 on 40.00. Otherwise,
     * or for a total of zero or less, it returns 0. An absent extra reads as false.
     */
    private Double calculateAuthorisedFee(Double orderTotal){
        Bundle extras = getIntent().getExtras();
        Boolean authorizeOnly = extras.getBoolean("authonly");
        if (orderTotal > 0) {
            if (authorizeOnly) {
                //10%
                return orderTotal * 0.1;
            }
        }
        return 0.0;
    }

    /**
     * Returns 1.7% when the card country is AU, ignoring case, and 3.5% for any other country. A
     * total of zero or less gives 0. CardCountry is read from the field, so the payment method
     * callback that sets it must run first.
     */
    private Double stripeFeePercentage(Double amount){
        if (amount > 0){
            if (CardCountry.equalsIgnoreCase("AU")){
                return 0.017d;
            }else {
                return 0.035d;
            }

        }
        return 0.0;
    }

    /**
     * Builds the subscription request around the given payment method id and nests a
     * PlaceOrderParam, holding the recurring cart and order details, as its model. It then posts
     * the request, and the callback closes the screen with the outcome.
     */
    private void createSubscription(String token){
        CreateSubscriptionParam createSubscriptionParam = new CreateSubscriptionParam();
        createSubscriptionParam.planId = planId;
        createSubscriptionParam.frequency = frequency;
        createSubscriptionParam.paymentMethod = token;
        createSubscriptionParam.customerId = PreferenceHandler.readInteger(this, PreferenceHandler.CUSTOMER_ID, 0);
        // userId 0, isUpdate true and immediatepayment false are fixed for every subscription sent
        // from this screen, and the price is the recurring amount with no fees added.
        createSubscriptionParam.userId = 0;
        createSubscriptionParam.deviceType = Constants.DEVICE_TYPE;
        createSubscriptionParam.price = amount;
        createSubscriptionParam.isUpdate = true;
        createSubscriptionParam.immediatepayment = false;
        PlaceOrderParam placeOrderParam = new PlaceOrderParam();
        placeOrderParam.recurrCartID = planId;
        placeOrderParam.setCustomerID(PreferenceHandler.readInteger(this, PreferenceHandler.CUSTOMER_ID, 0));
        // Delivery sends the address id from the intent with pickup id 0. Pick-up sends address id
        // 0 and the PICKUP_ID preference.
        if (PreferenceHandler.readInteger(this, "ORDER_MODE", 1) == 1) {
            placeOrderParam.setOrderType("Delivery");
            placeOrderParam.setAddressID(addressID);
            placeOrderParam.setPickupID(0);
        } else {
            placeOrderParam.setOrderType("Pick-Up");
            placeOrderParam.setAddressID(0);
            placeOrderParam.setPickupID(PreferenceHandler.readInteger(this, "PICKUP_ID", 0));
        }
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(this).readObjectFromSharedPreference("PEOPLE_PREFERENCES",
                PreferenceHandler.KEY_FEATURE);
        // When the date picker feature is on, the stored delivery date is sent as it is. Otherwise
        // today's date is formatted as dd/MM/yyyy, parsed back to midnight and sent as
        // yyyy-MM-dd'T'HH:mm:ss, so it ends in T00:00:00.
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isDatePickerEnabled()) {
            placeOrderParam.setOrderDate(PreferenceHandler.readString(this, PreferenceHandler.KEY_DELIVERY_DATE, ""));
        } else {
            SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat spf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            String todayDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
            String todayDateTime = "";
            try {
                Date newDate = spf.parse(todayDate);
                todayDateTime = spf2.format(newDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            placeOrderParam.setOrderDate(todayDateTime);
        }

        placeOrderParam.frequency = frequency;
        placeOrderParam.isSuspended = isSuspended;
        final ArrayList<GetTempCartItemsParam> tempCartItemsParams = new ArrayList<>();
        // Each recurring cart item is copied field by field, and the int cast on quantity drops
        // any fractional part.
        for (GetTempCartItemsResponse.CartItem cartItem : recurrProd.getRecurringDict().getCartItems()) {
            GetTempCartItemsParam getTempCartItemsParam = new GetTempCartItemsParam();
            getTempCartItemsParam.recurrProdID = cartItem.getRecurrProdID();
            getTempCartItemsParam.productID = cartItem.getProductID();
            getTempCartItemsParam.quantity = (int) cartItem.getQuantity();
            getTempCartItemsParam.price = cartItem.getPrice();
            getTempCartItemsParam.productCode = cartItem.getProductCode();
            getTempCartItemsParam.productName = cartItem.getProductName();
            getTempCartItemsParam.stockOnHand = cartItem.getStockOnHand();
            tempCartItemsParams.add(getTempCartItemsParam);
        }
        placeOrderParam.recurrProds = tempCartItemsParams;

        createSubscriptionParam.model = placeOrderParam;

        ApiEndpointInterface mApiEndpointInterface = RetroUtils.getHostAdapter(this,"https://api.orders.example/tenant").create(ApiEndpointInterface.class);
        mApiEndpointInterface.createSubscription(createSubscriptionParam, new Callback<PlaceOrderResponse>() {
            @Override
            public void success(PlaceOrderResponse placeOrderResponse, Response response) {
                // Any response code other than the string 200 comes back as status false with the
                // server message. Both cases use RESULT_OK and close the screen, so the caller has
                // to check the status extra.
                if (placeOrderResponse.getResponseCode().equals("200")) {
                    Intent intent = new Intent();
                    intent.putExtra("status", true);
                    intent.putExtra("message", placeOrderResponse.getMessage());
                    intent.putExtra("orderId", placeOrderResponse.getResult().getOrderID());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("status", false);
                    intent.putExtra("message", placeOrderResponse.getMessage());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // An expired session (401 or 403) shows the logout popup; any other failure is
                // shown with the server_error text.
                if (DialogUtils.isSessionExpired(retrofitError)) {
                    try {
                        retrofitError.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(CheckoutActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        displayAlert("Error", getString(R.string.server_error), false);
                    }
                } else {
                    displayAlert("Error", getString(R.string.server_error), false);
                }
            }
        });
    }


    /**
     * Collects the checkout extras and preferences into a PlaceOrderParam and wraps it, with the
     * payment method id and the fee figures, in PaymentTokenParams. It then posts the request, and
     * the callback closes the screen with the outcome just as createSubscription does.
     */
    private void getPaymentTokenApi(String token, String cardCountry) {
        Bundle extras = getIntent().getExtras();
        // KEY_CART_ID becomes the token request's temp cart id, while mCardID fills both cart id
        // fields of the order itself.
        int CartID = extras.getInt(Constants.KEY_CART_ID);
        double orderTotal = extras.getDouble("AMOUNT");
        Boolean authorizeOnly = extras.getBoolean("authonly");
        int mCardID = extras.getInt("mCardID");
        int commentID = extras.getInt("commentID");
        int addressId = extras.getInt("addressID");
        String mCommentText = extras.getString("mCommentText");
        String mPoNumber = extras.getString("mPoNumber");
        boolean isRepUser = extras.getBoolean("isRepUser");
        boolean isFreightCharges = extras.getBoolean("isFreightCharges");
        Location location = getIntent().getParcelableExtra("location");

        PlaceOrderParam placeOrderParam = new PlaceOrderParam();
        placeOrderParam.setTempCartID(mCardID);
        placeOrderParam.setCustomerID(PreferenceHandler.readInteger(this, PreferenceHandler.CUSTOMER_ID, 0));
        placeOrderParam.setUserID(PreferenceHandler.readInteger(this, "USER_ID", 0));
        placeOrderParam.setCommentID(commentID);
        // This address id is replaced further down by the order-mode branch, which sets the final
        // address and pickup ids.
        placeOrderParam.setAddressID(PreferenceHandler.readInteger(this, "PICKUP_ID", 0));
        placeOrderParam.setpONumber(mPoNumber);
        placeOrderParam.setOrderStatus(1);
        placeOrderParam.setComment(mCommentText);
        if (PreferenceHandler.readInteger(this, "ORDER_MODE", 1) == 1) {
            placeOrderParam.setDeliveryType("Delivery");
        } else {
            placeOrderParam.setDeliveryType("Pick-Up");
        }
        // Coordinates are sent as strings only when a location extra was passed; otherwise they
        // are left unset.
        if (location != null) {
            placeOrderParam.setLatitude(location.getLatitude() + "");
            placeOrderParam.setLongitude(location.getLongitude() + "");
        }
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(CheckoutActivity.this).readObjectFromSharedPreference("PEOPLE_PREFERENCES",
                PreferenceHandler.KEY_FEATURE);
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isDatePickerEnabled()) {
            placeOrderParam.setOrderDate(PreferenceHandler.readString(this, PreferenceHandler.KEY_DELIVERY_DATE, ""));
        } else {
            SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat spf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            String todayDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
            String todayDateTime = "";
            try {
                Date newDate = spf.parse(todayDate);
                todayDateTime = spf2.format(newDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            placeOrderParam.setOrderDate(todayDateTime);
        }
        placeOrderParam.setCutOffTime("");
        placeOrderParam.setExtDoc("");
        placeOrderParam.setPackagingSequence("");

        placeOrderParam.setAutoOrdered(false);
        placeOrderParam.setDeviceToken(PreferenceHandler.readString(this, PreferenceHandler.DEVICE_TOKEN, ""));
        placeOrderParam.setDeviceType(Constants.DEVICE_TYPE);
        placeOrderParam.setDeviceVersion("");
        placeOrderParam.setDeviceModel("");
        placeOrderParam.setAppVersion("");
        placeOrderParam.setCardCountry(CardCountry);
        placeOrderParam.setSaveOrder(false);
        placeOrderParam.setOrderPlpacedByRep(isRepUser);
        placeOrderParam.setHasFreightCharges(isFreightCharges);
        placeOrderParam.setCartID(mCardID);
        placeOrderParam.setHasNonDeliveryDayCharges(PreferenceHandler.readBoolean(this, PreferenceHandler.KEY_NO_DELIVERY_CHARGES, false));
        placeOrderParam.setPickupID(PreferenceHandler.readInteger(this, "PICKUP_ID", 0));
        PlaceOrderParam.PaymentDetails paymentDetails = placeOrderParam.new PaymentDetails();
        // The amount is the order total in cents before any fees, so 40.00 gives 4000.0. The other
        // payment fields are sent empty or fixed, and the status is always succeeded.
        paymentDetails.setAmount(orderTotal * 100);
        paymentDetails.setId("");
        paymentDetails.setCurrency("");
        paymentDetails.setLivemode(false);
        paymentDetails.setCustomerId(PreferenceHandler.readInteger(this, PreferenceHandler.CUSTOMER_ID, 0) + "");
        paymentDetails.setStatus("succeeded");
        paymentDetails.setClientSecret("");
        paymentDetails.setReceiptEmail("");
        placeOrderParam.setPaymentDetails(paymentDetails);
        if (PreferenceHandler.readInteger(this, "ORDER_MODE", 1) == 1) {
            placeOrderParam.setOrderType("Delivery");
            placeOrderParam.setAddressID(addressId);
            placeOrderParam.setPickupID(0);
            placeOrderParam.setDelivery(true);
        } else {
            placeOrderParam.setOrderType("Pick-Up");
            placeOrderParam.setAddressID(0);
            placeOrderParam.setDelivery(false);
            placeOrderParam.setPickupID(PreferenceHandler.readInteger(this, "PICKUP_ID", 0));
        }

        PaymentTokenParams paymentTokenParams = new PaymentTokenParams();
        // Currency is fixed to AUD, and paymentTotal is the order total before fees; the
        // fee-inclusive amount goes separately, in cents, below.
        paymentTokenParams.setCurrencyCode("AUD");
        paymentTokenParams.setOnlyAuthorize(authorizeOnly);
        paymentTokenParams.setPaymentTotal(orderTotal);
        paymentTokenParams.setTempCartID(CartID);
        paymentTokenParams.setDeviceType("Android");
        paymentTokenParams.setToken(token);
        // Recomputed here with the same formulas as the Apply step, using the CardCountry set by
        // the latest callback.
        Double amountWithFees = orderTotal + calculateSaaviPortalCharges(orderTotal) + calculateAuthorisedFee(orderTotal) + FixedFeeForStripe;
        amountWithFees = calculateFinalAmount(amountWithFees, orderTotal);
        // Rounds to two decimals, then to the nearest cent. Example: 43.0315 becomes 43.03, which
        // becomes 4303.
        paymentTokenParams.setFinalAmountInCents(Math.round(Utilities.roundTwoFloat(Float.valueOf(amountWithFees.floatValue())) * 100));
        // Platform fee in cents, truncated to an int, so a 2.00 fee gives 200.
        paymentTokenParams.setPlatformFeeInCents(Utilities.roundTwoFloat(calculateSaaviPortalCharges(orderTotal).floatValue() * 100).intValue());

        placeOrderParam.setSaaviFee(calculateSaaviPortalCharges(orderTotal));
        placeOrderParam.setAuthCharges(calculateAuthorisedFee(orderTotal));
        placeOrderParam.setCapture(authorizeOnly);
        // Formatted with Locale.US so the decimal separator is a dot, which Float.parseFloat
        // needs; four decimals are kept, as in 43.0315.
        placeOrderParam.setTotalCapture(Float.parseFloat(String.format(Locale.US, "%.4f", amountWithFees)));
        placeOrderParam.setTotalGstAmount(orderTotal);
        placeOrderParam.setTotalExGstAmount(cartExGST);
        // The Stripe fee is the fee-inclusive amount minus the order total and the platform fee,
        // rounded to two decimals. It therefore also includes any authorise-only fee and the 0.30.
        placeOrderParam.setStripeFee(Utilities.roundTwoFloat((float) (amountWithFees - orderTotal - calculateSaaviPortalCharges(orderTotal))));
        placeOrderParam.setCardCountry(CardCountry);
        paymentTokenParams.setOrderDetails(placeOrderParam);
        ApiEndpointInterface mApiEndpointInterface = RetroUtils.getHostAdapter(this,"https://api.orders.example/tenant").create(ApiEndpointInterface.class);
        mApiEndpointInterface.getPaymentToken(paymentTokenParams, new Callback<PlaceOrderResponse>() {
            @Override
            public void success(PlaceOrderResponse placeOrderResponse, Response response) {
                if (placeOrderResponse.getResponseCode().equals("200")) {
                    Intent intent = new Intent();
                    intent.putExtra("status", true);
                    intent.putExtra("message", placeOrderResponse.getMessage());
                    intent.putExtra("orderId", placeOrderResponse.getResult().getOrderID());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("status", false);
                    intent.putExtra("message", placeOrderResponse.getMessage());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (DialogUtils.isSessionExpired(retrofitError)) {
                    try {
                        retrofitError.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(CheckoutActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        displayAlert("Error", getString(R.string.server_error), false);
                    }
                } else {
                    displayAlert("Error", getString(R.string.server_error), false);
                }
            }
        });

    }


    /**
     * Display the alert of Message from server.
     *
     * @param title  for alert dialog
     * @param msg    for alert dialog
     * @param retrny for if need to return from the screen
     */
    private void displayAlert(@NonNull String title, @Nullable String msg, boolean retrny) {
        // Closes the shared progress dialog before the alert, so the spinner does not stay over
        // it.
        dialog.dismiss();
        AlertDialog.Builder alert = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg);
        // With retrny true, OK returns the message to the caller and closes the screen. Otherwise
        // OK clears the card and restarts the flow the screen was opened for.
        if (retrny) {
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.Key_Data, msg);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    CardInputWidget cardInputWidget = findViewById(R.id.cardInputWidget);
                    cardInputWidget.clear();
                    if (isFromRecurring) {
                        startRecurringCart();
                    } else {
                        startCheckout();
                    }
                }
            });
        }
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to Stripe, which reports a payment intent outcome through
        // PaymentResultCallback.
        stripe.onPaymentResult(requestCode, data, new PaymentResultCallback(this));
    }

    /**
     * Holds the activity through a weak reference, so a pending Stripe callback does not keep a
     * closed screen alive. Each method returns early once the activity is gone.
     */
    private static final class PaymentResultCallback
            implements ApiResultCallback<PaymentIntentResult> {
        @NonNull
        private final WeakReference<CheckoutActivity> activityRef;

        PaymentResultCallback(@NonNull CheckoutActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(@NonNull PaymentIntentResult result) {
            final CheckoutActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            PaymentIntent paymentIntent = result.getIntent();
            StripeIntent.Status status = paymentIntent.getStatus();
            // A succeeded intent is shown as pretty-printed JSON and, because retrny is true,
            // handed back to the caller on OK. A RequiresPaymentMethod intent shows its last error
            // and restarts the flow, and requireNonNull throws if that error is absent. Other
            // statuses show nothing.
            if (status == StripeIntent.Status.Succeeded) {
                activity.displayAlert("Payment completed",
                        new GsonBuilder().setPrettyPrinting().create().toJson(paymentIntent), true);
            } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                activity.displayAlert("Payment failed",
                        Objects.requireNonNull(paymentIntent.getLastPaymentError()).getMessage(), false);
            }
        }

        @Override
        public void onError(@NonNull Exception e) {
            final CheckoutActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Errors show the exception's toString text, and OK restarts the flow.
            activity.displayAlert("Error", e.toString(), false);
        }
    }

    /**
     * Builds the dialog once and reuses it on later calls. It has no title, a transparent
     * background, a running frame animation, and cannot be cancelled by the back key. A dialog set
     * elsewhere is shown as it is.
     */
    public void showProgressbar() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.AppTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.progress_dialog);

            ImageView img = dialog.findViewById(R.id.progressBar1);

            img.setVisibility(View.VISIBLE);
            img.setBackgroundResource(R.drawable.ic_progress_bar_gif);
            AnimationDrawable anim = (AnimationDrawable) img.getBackground();
            img.setVisibility(View.VISIBLE);
            anim.start();
            dialog.setCancelable(false);
        }
        // Shows the dialog only when it is not already showing; any exception from show is
        // ignored.
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }

        } catch (Exception e) {
        }

    }

    /**
     * Dismisses the dialog only if it is showing and keeps the instance for reuse; an
     * IllegalArgumentException from dismiss is ignored.
     */
    public void hideProgressbar() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                }
            }
        }
    }
}

/*
 * Stand-in for Stripe's Android SDK (com.stripe:stripe-android, payments-core): the billing service
 * cannot be had here. The card entry row: three plain fields, card number, expiry (MM/YY) and CVC.
 * The odd getter names are the JVM names the real SDK's Kotlin internal getters compile to.
 */
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.PaymentMethodCreateParams;

public class CardInputWidget extends LinearLayout {
    private final EditText cardNumber;
    private final EditText expiryDate;
    private final EditText cvc;

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        cardNumber = addField(context, "Card number", 3f, InputType.TYPE_CLASS_NUMBER);
        expiryDate = addField(context, "MM/YY", 1.5f, InputType.TYPE_CLASS_DATETIME);
        cvc = addField(context, "CVC", 1f, InputType.TYPE_CLASS_NUMBER);
    }

    private EditText addField(Context context, String hint, float weight, int inputType) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setSingleLine(true);
        field.setInputType(inputType);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    public EditText getCardNumberEditText$payments_core_release() {
        return cardNumber;
    }

    public EditText getExpiryDateEditText$payments_core_release() {
        return expiryDate;
    }

    public EditText getCvcEditText$payments_core_release() {
        return cvc;
    }

    /** This stand-in has no postal code field: nothing to turn on or off. */
    public void setPostalCodeEnabled(boolean enabled) {
    }

    public void clear() {
        cardNumber.setText("");
        expiryDate.setText("");
        cvc.setText("");
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        cardNumber.setEnabled(enabled);
        expiryDate.setEnabled(enabled);
        cvc.setEnabled(enabled);
    }

    /** Null when a field is empty or the expiry is not a month MM/YY. */
    public PaymentMethodCreateParams getPaymentMethodCreateParams() {
        String number = cardNumber.getText().toString().replaceAll("[^0-9]", "");
        String expiry = expiryDate.getText().toString().replaceAll("[^0-9]", "");
        String code = cvc.getText().toString().trim();
        if (number.isEmpty() || code.isEmpty() || expiry.length() != 4) {
            return null;
        }
        int month = Integer.parseInt(expiry.substring(0, 2));
        if (month < 1 || month > 12) {
            return null;
        }
        return PaymentMethodCreateParams.createCard(number);
    }
}

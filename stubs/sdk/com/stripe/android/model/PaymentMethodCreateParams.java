/*
 * Stand-in for Stripe's Android SDK (com.stripe:stripe-android, payments-core): the billing service
 * cannot be had here. The card details CardInputWidget hands to Stripe.createPaymentMethod.
 */
package com.stripe.android.model;

public final class PaymentMethodCreateParams {
    private final String number;

    private PaymentMethodCreateParams(String number) {
        this.number = number;
    }

    /** number: digits only. */
    public static PaymentMethodCreateParams createCard(String number) {
        return new PaymentMethodCreateParams(number);
    }

    public String getNumber() {
        return number;
    }
}

/*
 * Stand-in for Stripe's Android SDK (com.stripe:stripe-android, payments-core): the billing service
 * cannot be had here. Outcome of a confirmed PaymentIntent (never produced by this stand-in's
 * Stripe.onPaymentResult).
 */
package com.stripe.android;

import com.stripe.android.model.PaymentIntent;

public final class PaymentIntentResult {
    private final PaymentIntent intent;

    public PaymentIntentResult(PaymentIntent intent) {
        this.intent = intent;
    }

    public PaymentIntent getIntent() {
        return intent;
    }
}

/*
 * Stand-in for Stripe's Android SDK (com.stripe:stripe-android, payments-core): the billing service
 * cannot be had here. Only the intent status values.
 */
package com.stripe.android.model;

public interface StripeIntent {
    enum Status {
        RequiresPaymentMethod, Succeeded
    }
}

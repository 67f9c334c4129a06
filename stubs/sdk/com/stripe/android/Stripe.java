/*
 * Stand-in for Stripe's Android SDK (com.stripe:stripe-android, payments-core): the billing service
 * cannot be had here, so this one answers "unpaid": every card is declined
 * (onError "Your card was declined."). Only test code (src/test, same package) replaces the
 * processor to pay. Callbacks come on the main thread, later, as the real SDK's do.
 */
package com.stripe.android;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

public class Stripe {
    /** Turns a card into a PaymentMethod or an error. */
    interface Processor {
        void process(PaymentMethodCreateParams params, ApiResultCallback<PaymentMethod> callback);
    }

    /** The stand-in's own processor declines every card; only tests replace it. */
    static volatile Processor processor = (params, callback) -> callback.onError(new Exception("Your card was declined."));

    public Stripe(Context context, String publishableKey, String stripeAccountId, boolean enableLogging) {
    }

    public void createPaymentMethod(final PaymentMethodCreateParams params, final ApiResultCallback<PaymentMethod> callback) {
        final Processor p = processor;
        new Handler(Looper.getMainLooper()).post(() -> p.process(params, callback));
    }

    /** No Stripe screen is ever launched by this stand-in, so no result is ever handled. */
    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        return false;
    }
}

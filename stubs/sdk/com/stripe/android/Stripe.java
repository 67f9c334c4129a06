/*
 * Stand-in for Stripe's Android SDK (com.stripe:stripe-android, payments-core): the billing service
 * cannot be had here, so this one answers "unpaid": every card is declined
 * (onError "Your card was declined."). Tests alone may switch it to paid with setTestModePaid(true);
 * then a PaymentMethod is made locally from the card: id "pm_test_" + the last four digits, card
 * country "AU" when the number starts with 4, else "US". Callbacks come on the main thread, later,
 * as the real SDK's do.
 */
package com.stripe.android;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

public class Stripe {
    private static volatile boolean testModePaid = false;

    public Stripe(Context context, String publishableKey) {
        this(context, publishableKey, null, false);
    }

    public Stripe(Context context, String publishableKey, String stripeAccountId, boolean enableLogging) {
    }

    /** Tests only: true makes createPaymentMethod succeed, false (the default) declines every card. */
    public static void setTestModePaid(boolean paid) {
        testModePaid = paid;
    }

    public void createPaymentMethod(final PaymentMethodCreateParams params, final ApiResultCallback<PaymentMethod> callback) {
        final boolean paid = testModePaid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!paid) {
                    callback.onError(new Exception("Your card was declined."));
                    return;
                }
                String number = params.getNumber();
                String last4 = number.length() > 4 ? number.substring(number.length() - 4) : number;
                String country = number.startsWith("4") ? "AU" : "US";
                callback.onSuccess(new PaymentMethod("pm_test_" + last4, new PaymentMethod.Card(country, last4)));
            }
        });
    }

    /** No Stripe screen is ever launched by this stand-in, so no result is ever handled. */
    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        return false;
    }
}

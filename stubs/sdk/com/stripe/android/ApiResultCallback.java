/*
 * Stand-in for Stripe's Android SDK (com.stripe:stripe-android, payments-core): the billing service
 * cannot be had here. Result callback of the Stripe calls.
 */
package com.stripe.android;

import androidx.annotation.NonNull;

public interface ApiResultCallback<R> {
    void onSuccess(@NonNull R result);

    void onError(@NonNull Exception e);
}

package com.stripe.android;

import com.stripe.android.model.PaymentMethod;

/**
 * Test code only: makes the Stripe stand-in pay. A PaymentMethod is made from the card: id "pm_test_" +
 * the last four digits, card country "AU" when the number starts with 4, else "US".
 */
public final class TestPayments {
    private static final Stripe.Processor DECLINED = Stripe.processor;

    public static void setPaid(boolean paid) {
        Stripe.processor = !paid ? DECLINED : (params, callback) -> {
            String number = params.getNumber();
            String last4 = number.substring(number.length() - 4);
            callback.onSuccess(new PaymentMethod("pm_test_" + last4, new PaymentMethod.Card(number.startsWith("4") ? "AU" : "US", last4)));
        };
    }
}

/*
 * Stand-in for Stripe's Android SDK (com.stripe:stripe-android, payments-core): the billing service
 * cannot be had here. A created payment method: its id and the card's country.
 */
package com.stripe.android.model;

public final class PaymentMethod {
    public final String id;
    public final Card card;

    public PaymentMethod(String id, Card card) {
        this.id = id;
        this.card = card;
    }

    public static final class Card {
        public final String country;
        public final String last4;

        public Card(String country, String last4) {
            this.country = country;
            this.last4 = last4;
        }
    }
}

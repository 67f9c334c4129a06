/*
 * Drives the card checkout screen under Robolectric, with Stripe set up for each test and
 * TestPayments deciding whether a card is paid; after each test TestPayments is reset so cards are
 * declined. checkout builds the screen straight from intent extras, while j30 reaches it from a
 * real cart and feeds its result back to MainActivity. Payment takes two taps: the first tap on
 * payButton, labelled Apply, asks for fees and relabels the button Pay. apply waits for that
 * relabel and reads the three fee labels, and alertOnPay and ok handle the alerts that end a tap.
 */
package com.welrilia.suncoast_wholesale;

import static com.welrilia.suncoast_wholesale.CartTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.TestPayments;
import com.stripe.android.view.CardInputWidget;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.payment.CheckoutActivity;
import com.welrilia.suncoast_wholesale.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends AppTestBase {

    @Before
    public void initStripe() {
        // Runs before each test so CheckoutActivity finds Stripe's PaymentConfiguration
        // initialised when it is built.
        PaymentConfiguration.init(RuntimeEnvironment.getApplication(), "pk_test");
    }

    @After
    public void declineCards() {
        // Tests that never call setPaid(true), such as the declined-card test, rely on this reset
        // to see the card refused.
        TestPayments.setPaid(false);
    }

    private static CheckoutActivity checkout(double amount, boolean authOnly, float platformFee) {
        // The cart id is fixed at 1, and the platform fee travels as a float under the literal key
        // SaaviPlatform, beside the Constants keys.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class)
                .putExtra(Constants.KEY_CART_ID, 1).putExtra(Constants.KEY_AMOUNT, amount)
                .putExtra(Constants.KEY_AUTH_ONLY, authOnly).putExtra("SaaviPlatform", platformFee);
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked at once.
        return Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
    }

    /** Apply with the given card: platform fee, payment charges and total as shown. */
    private static String[] apply(CheckoutActivity checkout, String cardNumber) {
        fillCard(checkout);
        ((CardInputWidget) checkout.findViewById(R.id.cardInputWidget)).getCardNumberEditText$payments_core_release().setText(cardNumber);
        // The card number is set after fillCard, so it replaces whatever number fillCard entered.
        Button pay = checkout.findViewById(R.id.payButton);
        pay.performClick();
        // Returns only once the button reads Pay, which shows the fee request has finished and the
        // fee labels are filled.
        waitFor(() -> pay.getText().toString().equals("Pay"));
        return new String[]{text(checkout, R.id.saaviFee), text(checkout, R.id.paymentGateWay), text(checkout, R.id.totalStripefees)};
    }

    /** Taps Pay and waits for the alert it ends in; returns its message. */
    static String alertOnPay(CheckoutActivity checkout) {
        // Kept by reference so the wait below ignores any dialog already shown, such as an alert
        // from an earlier tap.
        Dialog before = ShadowDialog.getLatestDialog();
        checkout.findViewById(R.id.payButton).performClick();
        // Only a showing appcompat AlertDialog counts, so other dialog types that a tap may open
        // do not end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses OK on the alert shown last. */
    static void ok() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    @Test
    public void j30_cardPaymentFromCart() {
        fix();
        MainActivity main = openCart();
        addSuggestions(main, 0, 1);
        // Two suggested items put the cart at $24.70, and raising Full Cream Milk to 4 must bring
        // it to $34.30, the amount the checkout intent then carries.
        waitFor(() -> rows(main).size() == 2 && text(main, R.id.txtTotal).equals("Total: $24.70"));
        setQuantity(rows(main).stream().filter(row -> ProductsTest.shows(row, "Full Cream Milk")).findFirst().get(), "4");
        waitFor(() -> text(main, R.id.txtTotal).equals("Total: $34.30"));
        // Picks the second delivery address in the list; the order asserted below carries
        // AddressID 2.
        shadowOf(click(main.findViewById(R.id.txtAddress))).clickOnItem(1);
        main.findViewById(R.id.btnPlaceOrder).performClick();
        Intent intent = checkoutStarted(main);
        assertEquals(34.30, intent.getDoubleExtra(Constants.KEY_AMOUNT, 0), 1e-9);

        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
        TestPayments.setPaid(true);
        // The first Apply succeeds. Going offline before the Pay tap makes that tap fail with
        // server_error and sends the button back to Apply, so fees must be applied again once
        // online.
        apply(checkout, "4242424242424242");
        goOffline();
        assertEquals(checkout.getString(R.string.server_error), alertOnPay(checkout));
        ok();
        assertEquals("Apply", text(checkout, R.id.payButton));
        goOnline();
        // The platform fee of $1.72 is 5 % of $34.30 (1.715 rounded), the rule for amounts of 50
        // and under.
        assertArrayEquals(new String[]{"Platform Fee: $1.72", "Payment Charges: $0.93", "Total: $36.94"}, apply(checkout, "4242424242424242"));
        checkout.findViewById(R.id.payButton).performClick();
        // Tapping the button while it reads Pay charges the card and finishes the activity.
        waitFor(checkout::isFinishing);

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Hands the checkout's result code and intent back to MainActivity as if it had returned
        // from the started checkout, using the same intent that checkoutStarted captured.
        shadowOf(main).receiveResult(intent, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
        // A one-element array lets the lambda store the dialog it finds; before is compared by
        // reference, so only a new alert ends the wait.
        AlertDialog[] shown = new AlertDialog[1];
        waitFor(() -> (shown[0] = ShadowAlertDialog.getLatestAlertDialog()) != before);
        JsonObject order = last("orders");
        assertEquals("Payment successful", shadowOf(shown[0]).getTitle().toString());
        assertEquals("Your order " + order.get("OrderID").getAsInt() + " has been placed.", message(shown[0]));
        assertEquals("pm_test_4242", order.getAsJsonObject("Payment").get("Token").getAsString());
        // The backend receives the shown total of $36.94 as 3694 cents, along with the token of
        // the card used.
        assertEquals(3694, order.getAsJsonObject("Payment").get("FinalAmountInCents").getAsInt());
        assertEquals(2, order.get("AddressID").getAsInt());
        assertEquals("-26.65", order.get("Latitude").getAsString());
        // Once the order is placed, the cart badge is expected to be cleared.
        assertFalse(badged(main));
    }

    /** 50 and under: 5 %; over 50: the platform fee; authorise-only: 10 %; AU card: 1.7 %, other: 3.5 %. */
    @Test
    public void feeRules() {
        TestPayments.setPaid(true);
        // 5 % of 40 gives the $2.0 fee, and 40 + 2.0 + 1.03 = 43.03; the 2.5f platform fee does
        // not apply at this amount.
        assertArrayEquals(new String[]{"Platform Fee: $2.0", "Payment Charges: $1.03", "Total: $43.03"},
                apply(checkout(40, false, 2.5f), "4242424242424242"));
        // 50 is not over 50, so the fee is 5 % of 50 = $2.5 even though 9f is passed; with another
        // card number, 50 + 2.5 + 2.22 = 54.72.
        assertArrayEquals(new String[]{"Platform Fee: $2.5", "Payment Charges: $2.22", "Total: $54.72"},
                apply(checkout(50, false, 9f), "5555555555554444"));
        // Over 50 the fee is the passed platform fee of $2.5, and authorise-only raises the
        // charges: 100 + 2.5 + 12.25 = 114.75.
        assertArrayEquals(new String[]{"Platform Fee: $2.5", "Payment Charges: $12.25", "Total: $114.75"},
                apply(checkout(100, true, 2.5f), "4242424242424242"));
    }

    @Test
    public void emptyCardFieldsAlert() {
        CheckoutActivity checkout = checkout(40, false, 0);
        CardInputWidget card = checkout.findViewById(R.id.cardInputWidget);
        // Each alert names the first empty field, in the order number, expiry, cvc; filling one
        // field moves the alert on to the next.
        assertEquals("Please enter card number", alertOnPay(checkout));
        card.getCardNumberEditText$payments_core_release().setText("4242424242424242");
        assertEquals("Please enter expiry date", alertOnPay(checkout));
        card.getExpiryDateEditText$payments_core_release().setText("12/30");
        assertEquals("Please enter cvc", alertOnPay(checkout));
        card.getCvcEditText$payments_core_release().setText("123");
        // All three fields now hold text, but month 13 is not a valid expiry; right after the tap,
        // without waiting, the latest dialog must not be showing.
        card.getExpiryDateEditText$payments_core_release().setText("13/30");
        checkout.findViewById(R.id.payButton).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void declinedCardShowsNoFeesAndPlacesNothing() {
        CheckoutActivity checkout = checkout(40, false, 2.5f);
        fillCard(checkout);
        // With TestPayments left unpaid, the card is refused and the alert shows the decline
        // message.
        assertEquals("Your card was declined.", alertOnPay(checkout));
        ok();
        assertEquals("Apply", text(checkout, R.id.payButton));
        // A declined card leaves the button on Apply, the fee total hidden and the activity still
        // open.
        assertEquals(View.GONE, checkout.findViewById(R.id.totalStripefees).getVisibility());
        assertFalse(checkout.isFinishing());
    }
}

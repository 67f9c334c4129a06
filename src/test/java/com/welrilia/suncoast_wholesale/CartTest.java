/*
 * End-to-end cart tests against the backend started by AppTestBase. Static helpers sign in, open
 * the cart, lay out its rows, drive dialogs, simulate a GPS location, catch the checkout intent
 * and fill the card field. The two tests chain these helpers and finally check the backend's
 * recorded state through last(). Every step that depends on a server reply goes through waitFor,
 * which pumps the main looper until the screen shows the expected value.
 */
package com.welrilia.suncoast_wholesale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.stripe.android.TestPayments;
import com.stripe.android.view.CardInputWidget;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.fragment.*;
import com.welrilia.suncoast_wholesale.payment.CheckoutActivity;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CartTest extends AppTestBase {

    @After
    public void declineCards() {
        // Restores the card processor held before any setPaid(true), so a paying processor never
        // carries over into the next test.
        TestPayments.setPaid(false);
    }

    static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signs the customer in and opens the cart from the menu. */
    static MainActivity openCart() {
        MainActivity main = signIn("customer", "secret1");
        // Waits until the pantry screen is shown and the latest dialog has closed, so the cart
        // opens over a settled screen.
        waitFor(() -> screen(main) instanceof PantryListFragment && !ShadowDialog.getLatestDialog().isShowing());
        // Calls the activity's menu handler directly with a RoboMenuItem instead of tapping the
        // toolbar.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.cart));
        // The address text starting with "Deliver to" shows that the cart's data has loaded, not
        // just the fragment.
        waitFor(() -> screen(main) instanceof MyCartFragment && text(main, R.id.txtAddress).startsWith("Deliver to"));
        return main;
    }

    /** The rows of the cart's list, laid out. */
    static List<View> rows(MainActivity main) {
        RecyclerView rv = main.findViewById(R.id.rvProductList);
        // Measuring and laying out forces the RecyclerView to create its child views; only rows
        // that fit in 1000 by 2000 pixels are returned.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(rv.getChildAt(i));
        return rows;
    }

    static void waitRows(MainActivity main, int count) {
        waitFor(() -> rows(main).size() == count);
    }

    /** Clicks view and waits for the new alert dialog it opens. */
    static AlertDialog click(View view) {
        // The previous dialog is remembered so that a stale one is never returned as the new one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        view.performClick();
        AlertDialog[] d = new AlertDialog[1];
        // Requires a dialog that is different from the previous one, not null and showing.
        waitFor(() -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != before && d[0] != null && d[0].isShowing());
        return d[0];
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** Ticks the given suggestions and adds them. */
    static void addSuggestions(MainActivity main, int... items) {
        AlertDialog d = click(main.findViewById(R.id.btnAlternateItems));
        // clickOnItem ticks each entry by its index in the dialog's list.
        for (int i : items) shadowOf(d).clickOnItem(i);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void setQuantity(View row, String quantity) {
        AlertDialog d = click(row);
        ((EditText) shadowOf(d).getView()).setText(quantity);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static String quantity(View row) {
        return ((TextView) row.findViewById(R.id.txtQuantity)).getText().toString();
    }

    static Location fix() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before the location is simulated, so the app's location
        // request can succeed and the placed order carries the latitude.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-26.65);
        fix.setLongitude(153.09);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(fix);
        return fix;
    }

    /** The intent of the CheckoutActivity the cart started for a result. */
    static Intent checkoutStarted(MainActivity main) {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Skips intents started for a result that are not for CheckoutActivity.
        waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivityForResult()) != null
                && CheckoutActivity.class.getName().equals(started[0].intent.getComponent().getClassName()));
        return started[0].intent;
    }

    /** Fills the card row with a card the paid stand-in takes as Australian. */
    static void fillCard(CheckoutActivity checkout) {
        CardInputWidget card = checkout.findViewById(R.id.cardInputWidget);
        // The number starts with 4 and ends 4242, so the paying processor returns card country AU
        // and id pm_test_4242.
        card.getCardNumberEditText$payments_core_release().setText("4242424242424242");
        card.getExpiryDateEditText$payments_core_release().setText("12/30");
        card.getCvcEditText$payments_core_release().setText("123");
    }


    static JsonObject last(String list) {
        JsonArray a = backend.state().getAsJsonArray(list);
        // Takes the newest entry of the named array in the backend state; an empty array makes get
        // throw.
        return a.get(a.size() - 1).getAsJsonObject();
    }

    @Test
    public void j29_cartToOrderOnAccount() {
        // The location is set before the cart opens, so the order's Latitude is later -26.65.
        fix();
        MainActivity main = openCart();
        assertEquals("Deliver to: Shop 3, 12 Esplanade, Mooloolaba 4557", text(main, R.id.txtAddress));
        addSuggestions(main, 0, 1);
        // With the first two suggestions added, the cart shows two rows and a total of $24.70.
        waitFor(() -> text(main, R.id.txtTotal).equals("Total: $24.70") && rows(main).size() == 2);
        setQuantity(rows(main).get(0), "3");
        waitFor(() -> quantity(rows(main).get(0)).equals("3"));
        // Deletion goes through a confirmation dialog, so the row leaves only after the positive
        // button is pressed.
        click(rows(main).get(1).findViewById(R.id.imgDelete)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitRows(main, 1);

        // Picks the second address; ADDED_ADDRESS then stores 2, the same value later sent as
        // AddressID.
        shadowOf(click(main.findViewById(R.id.txtAddress))).clickOnItem(1);
        assertEquals(2, PreferenceHandler.readInteger(main, "ADDED_ADDRESS", 0));

        main.findViewById(R.id.txtCustomerComment).performClick();
        waitFor(() -> screen(main) instanceof GetCustomerCommentFragment
                && ((ListView) main.findViewById(R.id.rvCommentList)).getCount() == 2);
        ((ListView) main.findViewById(R.id.rvCommentList)).performItemClick(null, 1, 1);
        waitFor(() -> screen(main) instanceof MyCartFragment && rows(main).size() == 1);
        assertEquals("Comment: Call on arrival", text(main, R.id.txtCustomerComment));

        // Kept so the wait below can tell a newly created cart fragment from this one.
        Fragment cart = screen(main);
        main.findViewById(R.id.txtDeliveryDate).performClick();
        waitFor(() -> screen(main) instanceof DatePickerFragment);
        main.findViewById(R.id.btnContinue).performClick();
        waitFor(() -> screen(main) instanceof MyCartFragment && screen(main) != cart && rows(main).size() == 1);
        // Today is formatted with the default time zone to match the date the screen shows.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals("Delivery date: " + today, text(main, R.id.txtDeliveryDate));

        // Saving empties the cart; amending brings the saved row back with its quantity of 3.
        assertEquals("Your order has been saved.", message(click(main.findViewById(R.id.btnSaveOrder))));
        waitRows(main, 0);
        main.findViewById(R.id.txtAmendOrder).performClick();
        waitRows(main, 1);
        assertEquals("3", quantity(rows(main).get(0)));

        // Waiting for the badge first lets the assertFalse below show that placing the order
        // cleared it.
        waitFor(() -> badged(main));
        String placed = message(click(main.findViewById(R.id.btnAccount)));
        JsonObject order = last("orders");
        assertEquals("Your order " + order.get("OrderID").getAsInt() + " has been placed.", placed);
        assertEquals(2, order.get("AddressID").getAsInt());
        assertEquals("Call on arrival", order.get("Comment").getAsString());
        // The delivery date is sent as the chosen day followed by T00:00:00.
        assertEquals(today + "T00:00:00", order.get("DeliveryDate").getAsString());
        assertEquals("-26.65", order.get("Latitude").getAsString());
        assertFalse(badged(main));
        waitRows(main, 0);
    }

    @Test
    public void j31_recurringOrderSubscription() {
        MainActivity main = openCart();
        addSuggestions(main, 0, 1);
        waitRows(main, 2);
        // Choosing item 0 of this dialog turns the cart into a recurring order, and the place
        // button becomes the subscribe-and-pay-by-card action.
        shadowOf(click(main.findViewById(R.id.btnThisOrder))).clickOnItem(0);
        waitFor(() -> text(main, R.id.txtTotal).equals("Total: $14.70") && rows(main).size() == 2);
        assertEquals("Subscribe & pay by card", text(main, R.id.btnPlaceOrder));

        setQuantity(rows(main).get(0), "4");
        waitFor(() -> quantity(rows(main).get(0)).equals("4"));
        click(rows(main).get(1).findViewById(R.id.imgDelete)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitRows(main, 1);
        // Adding suggestion 2 brings the cart back to two rows, the two Items checked at the end.
        addSuggestions(main, 2);
        waitRows(main, 2);

        main.findViewById(R.id.btnPlaceOrder).performClick();
        Intent intent = checkoutStarted(main);
        assertTrue(intent.getBooleanExtra("isFromRecurring", false));
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
        assertEquals("Weekly", text(checkout, R.id.frequency_value));
        // Paying with an empty card shows a dialog; pressing its positive button leaves checkout
        // open.
        checkout.findViewById(R.id.payButton).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(checkout.isFinishing());
        fillCard(checkout);
        // The processor still declines here, so the first real attempt fails with the card
        // message.
        assertEquals("Your card was declined.", CheckoutTest.alertOnPay(checkout));
        CheckoutTest.ok();
        assertEquals("Pay", text(checkout, R.id.payButton));
        fillCard(checkout);
        TestPayments.setPaid(true);
        // A paying processor with an unreachable backend gives the server_error text, so a
        // successful card step alone does not finish checkout.
        goOffline();
        assertEquals(checkout.getString(R.string.server_error), CheckoutTest.alertOnPay(checkout));
        CheckoutTest.ok();
        // Called directly to restore the backend URL in the middle of the test.
        goOnline();
        // The card fields are filled again before every attempt.
        fillCard(checkout);
        checkout.findViewById(R.id.payButton).performClick();
        waitFor(checkout::isFinishing);

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Robolectric does not deliver activity results by itself, so the checkout's result code
        // and data are handed to MainActivity here.
        shadowOf(main).receiveResult(intent, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
        AlertDialog[] d = new AlertDialog[1];
        waitFor(() -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != before);
        assertEquals("Payment successful", shadowOf(d[0]).getTitle().toString());
        assertEquals("Your weekly recurring order is active.", message(d[0]));
        JsonObject rec = last("recurringOrders");
        assertEquals("Active", rec.get("Status").getAsString());
        assertEquals("pm_test_4242", rec.get("PaymentMethod").getAsString());
        // The two items are the first row, set to quantity 4, and the added suggestion 2.
        assertEquals(2, rec.getAsJsonArray("Items").size());
    }
}

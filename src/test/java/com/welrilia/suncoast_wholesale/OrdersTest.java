/*
 * Robolectric tests that drive MainActivity through order history, reorder, line special prices,
 * order tracking, invoice copies and notifications, and check both the widgets and the JSON
 * records in backend.state(). The helpers find the fragment in the main container frame, select
 * tabs by label, force a RecyclerView to measure and lay out so its rows exist as child views, and
 * dig the input field out of a dialog. Every test signs in first, and several switch goOffline and
 * goOnline to check that failed calls show the server_error text. The two tests that edit backend
 * records directly put the old values back in a finally block.
 */
package com.welrilia.suncoast_wholesale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.fragment.NotificationFragment;
import com.welrilia.suncoast_wholesale.fragment.OrderDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppTestBase {

    /**
     * Returns null while no fragment is attached, so the waitFor lambdas can poll this before the
     * first fragment transaction has run.
     */
    private static View screen(MainActivity main) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
        return f == null ? null : f.getView();
    }

    private static void openTab(MainActivity main, String text) {
        TabLayout tabs = main.findViewById(R.id.simpleTabLayout);
        // Matches on the visible tab text. If several tabs share the label, each is selected in
        // turn and the last one wins.
        for (int i = 0; i < tabs.getTabCount(); i++) if (text.equals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        // Idling the main looper runs the tab listener and any fragment transaction it posts, so
        // the caller sees the new screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of the on-screen list listId, once the server's rows are in. */
    private static View row(MainActivity main, int listId, int i) {
        // screen(main) is looked up again on every check because the container's fragment can be
        // replaced while the poll is running.
        waitFor(() -> screen(main) != null && screen(main).findViewById(listId) != null
                && ((RecyclerView) screen(main).findViewById(listId)).getAdapter() != null);
        RecyclerView rv = screen(main).findViewById(listId);
        // A RecyclerView creates row views only after measure and layout. A fixed 1080x1920 pass
        // gives it room to bind the rows, so getChildAt(i) returns a row rather than null, but
        // only for rows that fit in that height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(i);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * A depth-first search that returns the first EditText found, or null when the tree has none.
     * It lets the tests type into a dialog's field without knowing its id.
     */
    private static EditText edit(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** Order history tab → row i → the order's lines. */
    private static View openOrder(MainActivity main, int i) {
        openTab(main, "Order History");
        row(main, R.id.rvListOrderHistory, i).performClick();
        // Asking for row 0 of the product list blocks until the detail screen has bound its lines,
        // so the screen returned is already filled.
        row(main, R.id.rvProductList, 0);
        return screen(main);
    }

    private static void waitToast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text can satisfy
        // the wait unless ShadowToast.reset() is called first.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static int rows(MainActivity main) {
        // The notifications screen must be showing; on any other screen the lookup returns null
        // and this throws.
        return ((RecyclerView) screen(main).findViewById(R.id.rvNotifyList)).getAdapter().getItemCount();
    }

    private static JsonObject notification(int id) {
        // A linear scan by NotificationID that returns null once the record is gone, which the
        // delete checks rely on.
        for (int i = 0; i < backend.state().getAsJsonArray("notifications").size(); i++) {
            JsonObject n = backend.state().getAsJsonArray("notifications").get(i).getAsJsonObject();
            if (n.get("NotificationID").getAsInt() == id) return n;
        }
        return null;
    }

    private static void openNotifications(MainActivity main) {
        ListView menu = main.findViewById(R.id.frag_side_menu_listView);
        // Clicks side-menu position 5 with a null view, which these tests use to open the
        // notifications screen, then waits for its first row.
        menu.performItemClick(null, 5, 5);
        row(main, R.id.rvNotifyList, 0);
    }

    @Test
    public void j24_orderHistoryOpensAnOrder() {
        MainActivity main = signIn("customer", "secret1");
        openTab(main, "Order History");
        // The first history row is order 5002, and its lines are the three rows checked below.
        assertEquals("Order #5002", text(row(main, R.id.rvListOrderHistory, 0), R.id.txtOrderNumber));
        openOrder(main, 0);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame) instanceof OrderDetailFragment);
        assertEquals("Tasty Cheese Block 1kg", text(row(main, R.id.rvProductList, 0), R.id.txtProductName));
        assertEquals(3, ((RecyclerView) screen(main).findViewById(R.id.rvProductList)).getAdapter().getItemCount());
    }

    @Test
    public void j24_emptyHistoryShowsServerMessage() {
        MainActivity main = signIn("parent", "secret2");
        openTab(main, "Order History");
        // The "parent" account has no orders, so the empty-state text must be the message sent by
        // the server rather than a local string.
        waitFor(() -> screen(main).findViewById(R.id.txtNoData).getVisibility() == View.VISIBLE);
        assertEquals("No orders found.", text(screen(main), R.id.txtNoData));
    }

    @Test
    public void j24_historyWithoutAConnectionShowsServerError() {
        MainActivity main = signIn("customer", "secret1");
        // Going offline before the tab opens makes the history request itself fail.
        goOffline();
        openTab(main, "Order History");
        waitFor(() -> screen(main).findViewById(R.id.txtNoData).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.server_error), text(screen(main), R.id.txtNoData));
        goOnline();
        MainActivity rep = signIn("rep", "secret3");
        // The rep has to pick a customer first. The wait for the customer list to leave the screen
        // confirms that navigation happened before going offline.
        row(rep, R.id.rvCustomerList, 0).performClick();
        waitFor(() -> screen(rep) != null && screen(rep).findViewById(R.id.rvCustomerList) == null);
        goOffline();
        openTab(rep, "Order History");
        waitFor(() -> screen(rep).findViewById(R.id.txtNoData).getVisibility() == View.VISIBLE);
        // The expected string comes from main's resources, which are the same app strings the
        // rep's activity uses.
        assertEquals(main.getString(R.string.server_error), text(screen(rep), R.id.txtNoData));
    }

    @Test
    public void j25_reorderFillsCartAndBadge() {
        MainActivity main = signIn("customer", "secret1");
        openOrder(main, 0).findViewById(R.id.btnReorder).performClick();
        waitToast("The order's products are in your cart.");
        waitFor(() -> badged(main));
        // The first cart now holds one item per line of the reordered order, so three.
        assertEquals(3, backend.state().getAsJsonArray("carts").get(0).getAsJsonObject().getAsJsonArray("Items").size());
    }

    @Test
    public void j25_reorderNotSuccessShowsMessage() {
        MainActivity main = signIn("customer", "secret1");
        View detail = openOrder(main, 1);
        JsonArray products = backend.state().getAsJsonArray("products");
        // Indexes 0 and 9 of products are set to zero stock so that none of order 1's lines can be
        // reordered.
        products.get(0).getAsJsonObject().addProperty("StockOnHand", 0);
        products.get(9).getAsJsonObject().addProperty("StockOnHand", 0);
        try {
            detail.findViewById(R.id.btnReorder).performClick();
            waitToast("None of the products of this order are available.");
        } finally {
            // The stock values are restored even if the toast wait fails, so the zero stock does
            // not stay in backend state.
            products.get(0).getAsJsonObject().addProperty("StockOnHand", 120);
            products.get(9).getAsJsonObject().addProperty("StockOnHand", 40);
        }
    }

    @Test
    public void j25_repSetsSpecialPriceOnALine() {
        MainActivity main = signIn("rep", "secret3");
        row(main, R.id.rvCustomerList, 0).performClick();
        waitFor(() -> screen(main) != null && screen(main).findViewById(R.id.rvCustomerList) == null);
        openOrder(main, 0);
        View line = row(main, R.id.rvProductList, 0);
        line.findViewById(R.id.btnSpecialPrice).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // "10.5" is shown back as $10.50 in the toast, and it is stored under the product id "3"
        // in the customer's SpecialPrices.
        edit(dialog.getWindow().getDecorView()).setText("10.5");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitToast("Special price of $10.50 set for Tasty Cheese Block 1kg for Bayside Cafe.");
        JsonObject bayside = backend.state().getAsJsonArray("customers").get(0).getAsJsonObject();
        assertEquals(10.5, bayside.getAsJsonObject("SpecialPrices").get("3").getAsDouble(), 0);
    }

    @Test
    public void j26_trackOrderShowsStatusOfChosenOrder() {
        MainActivity main = signIn("customer", "secret1");
        openTab(main, "Track Order");
        // The status text stays blank until a row is clicked; the click fills it with
        // "Dispatched".
        assertEquals("", text(row(main, R.id.rvStatusList, 0), R.id.txtStatus));
        row(main, R.id.rvStatusList, 0).performClick();
        assertEquals("Dispatched", text(row(main, R.id.rvStatusList, 0), R.id.txtStatus));
    }

    @Test
    public void j27_invoiceCopySentToAnAddress() {
        MainActivity main = signIn("customer", "secret1");
        openTab(main, "Invoices");
        row(main, R.id.rvInvoicesList, 0).performClick();
        assertEquals(7002, main.getInvoiceID());
        assertTrue(((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.frag_header_toolbar)).getMenu().findItem(R.id.download).isVisible());
        // The menu item is fed straight to onOptionsItemSelected, which skips clicking the
        // toolbar.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.download));
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        edit(popup.getWindow().getDecorView()).setText("me@bayside.example");
        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The answer arrives as a new dialog, so the wait is for any dialog other than the email
        // prompt.
        waitFor(() -> ShadowDialog.getLatestDialog() != popup);
        Dialog answer = ShadowDialog.getLatestDialog();
        assertEquals("A copy of invoice INV-7002 has been sent to me@bayside.example.", text(answer.getWindow().getDecorView(), android.R.id.message));
        JsonArray copies = backend.state().getAsJsonArray("invoiceCopies");
        // The newest invoiceCopies record carries the address that was typed into the prompt.
        assertEquals("me@bayside.example", copies.get(copies.size() - 1).getAsJsonObject().get("Email").getAsString());
    }

    @Test
    public void j28_notificationsReadLinkedReadAndDelete() {
        MainActivity main = signIn("customer", "secret1");
        openNotifications(main);
        assertEquals("Order dispatched", text(row(main, R.id.rvNotifyList, 0), R.id.txtTitle));
        row(main, R.id.rvNotifyList, 0).performClick();
        // Clicking a row marks it read on the server; the unread dot hides only once that reply
        // has come back.
        waitFor(() -> row(main, R.id.rvNotifyList, 0).findViewById(R.id.dotUnread).getVisibility() != View.VISIBLE);
        assertTrue(notification(1).get("IsRead").getAsBoolean());
        screen(main).findViewById(R.id.linkBtn).performClick();
        // After linkBtn the list shows two notifications, and row 1 is then marked read the same
        // way.
        waitFor(() -> rows(main) == 2);
        row(main, R.id.rvNotifyList, 1).performClick();
        waitFor(() -> row(main, R.id.rvNotifyList, 1).findViewById(R.id.dotUnread).getVisibility() != View.VISIBLE);
        assertTrue(notification(2).get("IsRead").getAsBoolean());
        row(main, R.id.rvNotifyList, 0).findViewById(R.id.imgDelete).performClick();
        // Deleting row 0 removes notification 1 from the backend and leaves one row, "New
        // specials".
        waitFor(() -> notification(1) == null && rows(main) == 1);
        assertEquals("New specials", text(row(main, R.id.rvNotifyList, 0), R.id.txtTitle));
    }

    @Test
    public void j28_withoutAConnectionEachCallShowsServerError() {
        MainActivity main = signIn("customer", "secret1");
        openNotifications(main);
        String error = main.getString(R.string.server_error);
        goOffline();
        row(main, R.id.rvNotifyList, 0).performClick();
        waitToast(error);
        // The toast history is reset so the delete's toast cannot be matched by the earlier read
        // toast.
        ShadowToast.reset();
        row(main, R.id.rvNotifyList, 0).findViewById(R.id.imgDelete).performClick();
        waitToast(error);
        screen(main).findViewById(R.id.linkBtn).performClick();
        waitFor(() -> screen(main).findViewById(R.id.noNotifyList).getVisibility() == View.VISIBLE);
        assertEquals(error, text(screen(main), R.id.noNotifyList));
        // Holding the current view lets the next wait require a newly built screen after reopening
        // from the side menu.
        View linked = screen(main);
        ((ListView) main.findViewById(R.id.frag_side_menu_listView)).performItemClick(null, 5, 5);
        waitFor(() -> screen(main) != linked && screen(main).findViewById(R.id.noNotifyList).getVisibility() == View.VISIBLE);
        assertEquals(error, text(screen(main), R.id.noNotifyList));
    }

    @Test
    public void j28_deleteNotFoundShowsServerMessage() {
        MainActivity main = signIn("customer", "secret1");
        openNotifications(main);
        View first = row(main, R.id.rvNotifyList, 0);
        JsonObject shown = null;
        for (int id = 1; id <= 3; id++)
            if (notification(id) != null && notification(id).get("Title").getAsString().equals(text(first, R.id.txtTitle))) shown = notification(id);
        // Moving the notification to another CustomerID makes the server unable to find it for
        // this customer, so the delete is rejected.
        shown.addProperty("CustomerID", 999);
        try {
            first.findViewById(R.id.imgDelete).performClick();
            waitToast("Notification not found.");
        } finally {
            // Puts the notification back under customer 101 whatever the outcome.
            shown.addProperty("CustomerID", 101);
        }
    }
}

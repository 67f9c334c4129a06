/*
 * Robolectric tests for the customer's pantry, new arrivals and specials, favourite lists and
 * saved orders, product detail, rep special prices and item enquiries, checked against the JSON
 * arrays behind backend.state(). Before every test the backend is stopped and started, and the
 * shop.backend property is set to its base URL. The helpers find the current fragment by type and
 * find a list row by any TextView whose text starts with a prefix. They wait for a dialog newer
 * than a remembered one and read backend arrays through db. Dialog steps follow one order: keep
 * last(), act, then call alert(before) so the old dialog is never mistaken for the new one.
 */
package com.welrilia.suncoast_wholesale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.*;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.fragment.*;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

/** Pantry, product lists, favourite lists, product detail, item enquiry. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest extends AppTestBase {

    @Before
    public void freshBackend() throws Exception {
        // stop and start run before every test, and the property is set afterwards so it carries
        // the URL from this start.
        backend.stop();
        backend.start();
        System.setProperty("shop.backend", backend.baseUrl());
    }

    /**
     * Unlike the other helpers, this returns the fragment itself, so callers can check its type
     * and arguments.
     */
    static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
    }

    static <T extends Fragment> T open(MainActivity main, Class<T> type) {
        // Waits for both the right fragment type and a created view, so that callers can use
        // getView() straight away.
        waitFor(() -> type.isInstance(screen(main)) && screen(main).getView() != null);
        return type.cast(screen(main));
    }

    static MainActivity customer() {
        MainActivity main = signIn("customer", "secret1");
        open(main, PantryListFragment.class);
        // Signing in leaves a dialog on screen; waiting for it to close means later last()
        // comparisons start from a closed dialog.
        waitFor(() -> !last().isShowing());
        return main;
    }

    /**
     * Recursive prefix match: "$3.20" also matches "$3.20 each", and a product name matches any
     * longer text that begins with it.
     */
    static boolean shows(View v, String prefix) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), prefix)) return true;
        return false;
    }

    static View row(RecyclerView rv, String prefix) {
        // A one-slot array carries the match out of the lambda, because a lambda cannot assign a
        // local variable.
        View[] row = new View[1];
        waitFor(() -> {
            // measure(0, 0) passes UNSPECIFIED specs, and the 1000x4000 layout is tall enough to
            // bind every row. Both run again on each poll so that rows from newly loaded data
            // appear. If several rows match, the last one wins.
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 4000);
            for (int i = 0; i < rv.getChildCount(); i++) if (shows(rv.getChildAt(i), prefix)) row[0] = rv.getChildAt(i);
            return row[0] != null;
        });
        return row[0];
    }

    static int items(Fragment f) {
        // Counts adapter items rather than laid-out children, so rows off the screen count too.
        return ((RecyclerView) f.getView().findViewById(R.id.rvProductList)).getAdapter().getItemCount();
    }

    static View row(Fragment f, String prefix) {
        return row((RecyclerView) f.getView().findViewById(R.id.rvProductList), prefix);
    }

    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static AlertDialog alert(Dialog before) {
        waitFor(() -> last() != before && last().isShowing());
        // Returns null when the newest dialog is not an AlertDialog, and callers that use the
        // result would then throw.
        return last() instanceof AlertDialog ? (AlertDialog) last() : null;
    }

    static JsonArray list(int id) {
        // Finds the favourite list by PantryListID and returns its product-id array, or null when
        // no list has that id.
        for (JsonElement e : db("favouriteLists"))
            if (e.getAsJsonObject().get("PantryListID").getAsInt() == id) return e.getAsJsonObject().getAsJsonArray("Products");
        return null;
    }

    static Menu menu(MainActivity main) {
        return ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.frag_header_toolbar)).getMenu();
    }


    static void chooseList(Dialog before, String name) {
        alert(before);
        // The list chooser's content view holds a RecyclerView as its first child, and the list is
        // picked by clicking the row with that name.
        row((RecyclerView) ((ViewGroup) last().findViewById(android.R.id.content)).getChildAt(0), name).performClick();
    }

    @Test
    public void j19_pantryAddToCartAndDelete() {
        MainActivity main = customer();
        PantryListFragment pantry = open(main, PantryListFragment.class);
        assertFalse(pantry.isFromFavList());
        row(pantry, "Full Cream Milk 2L").findViewById(R.id.btnAddToCart).performClick();
        toast("Added to the cart.");
        waitFor(() -> badged(main));
        row(pantry, "Tasty Cheese Block 1kg").findViewById(R.id.imgDelete).performClick();
        // Deleting the cheese row removes product 3 from the backend pantry and leaves four of the
        // five rows.
        waitFor(() -> !has(pantry(), 3));
        waitFor(() -> items(pantry) == 4);
        // Once product 1 is removed from products, adding the milk row again must fail with the
        // server's "Product not found." message.
        removeProduct(1);
        row(pantry, "Full Cream Milk 2L").findViewById(R.id.btnAddToCart).performClick();
        toast("Product not found.");
    }

    @Test
    public void j19_moveRecurringCopy() {
        MainActivity main = customer();
        PantryListFragment pantry = open(main, PantryListFragment.class);
        Dialog before = last();
        RecyclerView rv = pantry.getView().findViewById(R.id.rvProductList);
        row(rv, "Jasmine Rice 10kg").performLongClick();
        shadowOf(alert(before)).clickOnItem(0);
        toast("Sort order saved.");
        // Option 0 on the rice row saves a new order, and the backend pantry becomes [1,3,7,5,10].
        assertEquals("[1,3,7,5,10]", pantry().toString());
        Dialog options = last();
        row(rv, "Full Cream Milk 2L").performLongClick();
        shadowOf(alert(options)).clickOnItem(1);
        toast("Cart Updated");
        // Option 1 on the milk row creates a single recurringOrders record.
        assertEquals(1, db("recurringOrders").size());
        goOffline();
        Dialog updated = last();
        row(rv, "Full Cream Milk 2L").performLongClick();
        shadowOf(alert(updated)).clickOnItem(1);
        toast(main.getString(R.string.server_error));
        goOnline();

        assertTrue(menu(main).findItem(R.id.copyPantry).isVisible());
        Dialog last = last();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.copyPantry));
        AlertDialog copy = alert(last);
        ((EditText) copy.findViewById(R.id.etFavlistName)).setText("Weekday");
        copy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast(main.getString(R.string.created_pantry));
        // The new list "Weekday" is the fifth favourite list and copies the pantry in its new sort
        // order.
        assertEquals("[1,3,7,5,10]", db("favouriteLists").get(4).getAsJsonObject().get("Products").toString());
    }

    @Test
    public void j19_copyToAnExistingNameShowsTheServersMessage() {
        MainActivity main = customer();
        Dialog before = last();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.copyPantry));
        AlertDialog copy = alert(before);
        ((EditText) copy.findViewById(R.id.etFavlistName)).setText("Breakfast");
        copy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The name "Breakfast" is already taken, so the server refuses it and its message is
        // shown.
        toast("A list named \"Breakfast\" already exists.");
    }

    @Test
    public void j19_emptyPantryShowsNoProduct() {
        while (pantry().size() > 0) pantry().remove(0);
        MainActivity main = customer();
        TextView none = open(main, PantryListFragment.class).getView().findViewById(R.id.txtNoDataPantry);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
    }

    @Test
    public void j19_failedDeleteKeepsTheRow() {
        MainActivity main = customer();
        PantryListFragment pantry = open(main, PantryListFragment.class);
        View milk = row(pantry, "Full Cream Milk 2L");
        // The backend entry is removed after the row is captured. The delete is then rejected, and
        // all five rows stay in the list.
        pantry().remove(0);
        milk.findViewById(R.id.imgDelete).performClick();
        toast("This product is not in the list.");
        assertEquals(5, items(pantry));
    }

    @Test
    public void j20_newArrivalsAndSpecials() {
        MainActivity main = customer();
        main.findViewById(R.id.newArrivals).performClick();
        NewArrivalsFragment arrivals = open(main, NewArrivalsFragment.class);
        Dialog before = last();
        row(arrivals, "Sourdough Loaf").findViewById(R.id.addToFavBtn).performClick();
        // Sourdough Loaf, product 4, is added to "Dinner Service", which is list 2.
        chooseList(before, "Dinner Service");
        toast(main.getString(R.string.added_successfully));
        assertTrue(has(list(2), 4));

        main.findViewById(R.id.specials).performClick();
        PantryListLatestSpecialFragment specials = open(main, PantryListLatestSpecialFragment.class);
        row(specials, "Jasmine Rice 10kg").findViewById(R.id.btnAddToCart).performClick();
        // Adding Jasmine Rice from specials puts product 7 in the first cart.
        waitFor(() -> inCart(7));
        Dialog last = last();
        row(specials, "Espresso Beans 1kg").findViewById(R.id.addToFavBtn).performClick();
        chooseList(last, "Breakfast");
        toast(main.getString(R.string.added_successfully));
        assertTrue(has(list(1), 10));
        goOffline();
        row(specials, "Jasmine Rice 10kg").findViewById(R.id.btnAddToCart).performClick();
        toast(main.getString(R.string.server_error));
        // Resetting the toasts makes the second offline call produce its own error toast.
        ShadowToast.reset();
        row(specials, "Espresso Beans 1kg").findViewById(R.id.addToFavBtn).performClick();
        toast(main.getString(R.string.server_error));
    }

    @Test
    public void j20_noListLeftAnswers201() {
        MainActivity main = customer();
        main.findViewById(R.id.newArrivals).performClick();
        NewArrivalsFragment arrivals = open(main, NewArrivalsFragment.class);
        Dialog before = last();
        row(arrivals, "Orange Juice 2L").findViewById(R.id.addToFavBtn).performClick();
        alert(before);
        // The first two favourite lists are removed while the chooser is open, so the list picked
        // next no longer exists and the server answers with the no_pantry message.
        db("favouriteLists").remove(0);
        db("favouriteLists").remove(0);
        chooseList(before, "Breakfast");
        toast(main.getString(R.string.no_pantry));
    }

    @Test
    public void j21_favouriteListsOpenAndRemoveAnItem() {
        MainActivity main = customer();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        FavouriteList lists = open(main, FavouriteList.class);
        row((RecyclerView) lists.getView().findViewById(R.id.rvFavList), "Breakfast").performClick();
        // Requiring arguments tells the list screen opened from Breakfast apart from the plain
        // pantry fragment.
        waitFor(() -> screen(main) instanceof PantryListFragment && screen(main).getArguments() != null);
        PantryListFragment breakfast = open(main, PantryListFragment.class);
        assertTrue(breakfast.isFromFavList());
        row(breakfast, "Sourdough Loaf").findViewById(R.id.imgDelete).performClick();
        // Removing Sourdough Loaf from list 1 leaves three rows.
        waitFor(() -> !has(list(1), 4));
        waitFor(() -> items(breakfast) == 3);
        main.onBackPressed();
        open(main, FavouriteList.class);
    }

    @Test
    public void j21_savedOrdersAmendAndDelete() {
        // A copy of orders[2] with OrderID 5009 adds a second saved order under the same name for
        // the delete steps.
        JsonObject copy = db("orders").get(2).getAsJsonObject().deepCopy();
        copy.addProperty("OrderID", 5009);
        db("orders").add(copy);
        MainActivity main = customer();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView saved = open(main, FavouriteList.class).getView().findViewById(R.id.rvList);
        Dialog before = last();
        row(saved, "Saved order 5003").performClick();
        // Option 0 on saved order 5003 loads its products into the cart, including product 4.
        shadowOf(alert(before)).clickOnItem(0);
        toast(main.getString(R.string.txt_update_cart));
        waitFor(() -> badged(main) && inCart(4));
        Dialog last = last();
        goOffline();
        row(saved, "Saved order 5009").performClick();
        shadowOf(alert(last)).clickOnItem(1);
        toast(main.getString(R.string.server_error));
        goOnline();
        last = last();
        row(saved, "Saved order 5009").performClick();
        shadowOf(alert(last)).clickOnItem(1);
        toast("Saved order Weekly staples deleted.");
        // After order 5009 is deleted, the saved-order list is expected to be empty.
        waitFor(() -> saved.getAdapter().getItemCount() == 0);
    }

    static ProductDetailFragment detail(MainActivity main, String product) {
        row(open(main, PantryListFragment.class), product).performClick();
        ProductDetailFragment detail = open(main, ProductDetailFragment.class);
        // Waiting for the product name makes sure the detail screen has loaded the chosen product
        // and not just been created.
        waitFor(() -> shows(detail.getView(), product));
        return detail;
    }

    @Test
    public void j22_productDetailAddToCart() {
        MainActivity main = customer();
        ProductDetailFragment detail = detail(main, "Full Cream Milk 2L");
        assertTrue(shows(detail.getView(), "$3.20"));
        waitFor(() -> shows(detail.getView(), "Cart: 0 items"));
        detail.getView().findViewById(R.id.btnAddToCart).performClick();
        // The cart summary moves from 0 items to 1 item at the product's $3.20 price.
        waitFor(() -> shows(detail.getView(), "Cart: 1 items, $3.20") && badged(main));
        // The cart id stored in preferences must match the backend's first CartID.
        assertEquals(db("carts").get(0).getAsJsonObject().get("CartID").getAsInt(),
                PreferenceHandler.readInteger(main, Constants.KEY_CART_ID, 0));
        removeProduct(1);
        detail.getView().findViewById(R.id.btnAddToCart).performClick();
        toast("Product not found.");
    }

    @Test
    public void j22_repSetsASpecialPrice() {
        MainActivity main = signIn("rep", "secret3");
        RecyclerView customers = open(main, SalesRepCustomerFragment.class).getView().findViewById(R.id.rvCustomerList);
        row(customers, "Bayside Cafe").performClick();
        // The rep adds to the chosen customer's cart before opening the detail screen.
        row(open(main, PantryListFragment.class), "Tasty Cheese Block 1kg").findViewById(R.id.btnAddToCart).performClick();
        waitFor(() -> badged(main));
        ProductDetailFragment detail = detail(main, "Full Cream Milk 2L");
        View button = detail.getView().findViewById(R.id.btnSpecialPrice);
        assertEquals(View.VISIBLE, button.getVisibility());
        Dialog before = last();
        button.performClick();
        AlertDialog price = alert(before);
        ((EditText) price.findViewById(R.id.etEnterPrice)).setText("1.2.3");
        price.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // "1.2.3" is refused with a validation message, and the dialog that follows is awaited as
        // a new one after it.
        toast("Please enter a valid price.");
        button.performClick();
        price = alert(price);
        ((EditText) price.findViewById(R.id.etEnterPrice)).setText("2.5");
        price.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast("Special price of $2.50 set for Full Cream Milk 2L for Bayside Cafe.");
        // After the special price is set, the detail screen shows $2.50 in place of the list
        // price.
        waitFor(() -> shows(detail.getView(), "$2.50"));
        goOffline();
        button.performClick();
        price = alert(price);
        ((EditText) price.findViewById(R.id.etEnterPrice)).setText("2.4");
        price.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast(main.getString(R.string.server_error));
    }

    @Test
    public void j23_itemEnquiry() {
        MainActivity main = customer();
        ProductDetailFragment detail = detail(main, "Jasmine Rice 10kg");
        Dialog before = last();
        detail.getView().findViewById(R.id.btnSend).performClick();
        AlertDialog enquiry = alert(before);
        ((EditText) enquiry.findViewById(R.id.etItemInfo)).setText("Is the 25kg bag available?");
        enquiry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast("Thank you, your enquiry about Jasmine Rice 10kg has been sent.");
        // A sent enquiry adds exactly one enquiries record.
        assertEquals(1, db("enquiries").size());
        goOffline();
        detail.getView().findViewById(R.id.btnSend).performClick();
        enquiry = alert(enquiry);
        ((EditText) enquiry.findViewById(R.id.etItemInfo)).setText("And the 5kg bag?");
        enquiry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast(main.getString(R.string.server_error));
    }

    /**
     * Expects every element to be a number; an element that is not a number throws.
     */
    static boolean has(JsonArray a, int id) {
        for (JsonElement e : a) if (e.getAsInt() == id) return true;
        return false;
    }

    static boolean inCart(int id) {
        JsonArray carts = db("carts");
        // With no carts this loops over an empty array and returns false; otherwise only the first
        // cart is searched.
        for (JsonElement l : carts.size() == 0 ? new JsonArray() : carts.get(0).getAsJsonObject().getAsJsonArray("Items"))
            if (l.getAsJsonObject().get("ProductID").getAsInt() == id) return true;
        return false;
    }

    static JsonArray db(String name) {
        return backend.state().getAsJsonArray(name);
    }

    static void removeProduct(int id) {
        // Removes each product record whose ProductID matches.
        for (int i = 0; i < db("products").size(); i++)
            if (db("products").get(i).getAsJsonObject().get("ProductID").getAsInt() == id) db("products").remove(i);
    }

    static Dialog last() {
        return ShadowDialog.getLatestDialog();
    }

    static JsonArray pantry() {
        // The first customer's Pantry is taken to be the signed-in customer's pantry.
        return db("customers").get(0).getAsJsonObject().getAsJsonArray("Pantry");
    }
}

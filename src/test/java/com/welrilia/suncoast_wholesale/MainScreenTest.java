/*
 * Exercises the main screen of a signed-in customer, and of a rep where noted: tabs, categories,
 * sorting and filtering, favourite lists, order history, help, statements, the latest specials
 * overlay, back navigation and the cart badge. Each test restarts the backend from its seed, so
 * changes made through backend.state() before signing in shape what that test's screens receive.
 * Helpers find the first RecyclerView under a view, lay it out so rows exist, click the row with a
 * given text, read product names from ProductListAdapter and wait for a new showing dialog. Most
 * waits poll until the screen fragment or the list text matches.
 */
package com.welrilia.suncoast_wholesale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.ProductListAdapter;
import com.welrilia.suncoast_wholesale.fragment.*;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {

    /** Tests below change the server's data: each starts from the seed. */
    @Before
    public void reseed() throws Exception {
        // Restarting gives a fresh seeded state, and the system property is set again to the
        // restarted backend's baseUrl.
        backend.stop();
        backend.start();
        System.setProperty("shop.backend", backend.baseUrl());
    }

    private static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
    }

    private static MainActivity customer() {
        MainActivity main = signIn("customer", "secret1");
        // Also waits for the latest dialog to close, so each test starts after the sign-in dialog
        // is gone.
        waitFor(() -> screen(main) instanceof PantryListFragment && !ShadowDialog.getLatestDialog().isShowing());
        return main;
    }

    /** The first RecyclerView under v, or null. */
    private static RecyclerView list(View v) {
        // Searches depth-first in child order and returns the first RecyclerView met, which is the
        // view itself when it is one.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    /** Waits for the rows of the list under v and clicks the row showing text. */
    private static void clickRow(View v, String text) {
        RecyclerView rv = list(v);
        View[] row = new View[1];
        waitFor(() -> {
            // Rows are bound only once the list is measured and laid out, so each poll lays it out
            // at 1000 by 2000 and rows that arrived since the last poll become children.
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 2000);
            // A row is either a TextView or a group whose first child is the TextView; if several
            // rows match, the last one is kept.
            for (int i = 0; i < rv.getChildCount(); i++)
                if (((TextView) (rv.getChildAt(i) instanceof TextView ? rv.getChildAt(i) : ((ViewGroup) rv.getChildAt(i)).getChildAt(0))).getText().toString().equals(text))
                    row[0] = rv.getChildAt(i);
            return row[0] != null;
        });
        row[0].performClick();
        waitFor(() -> true);
    }

    /** The product names the screen shows, once its list has arrived. */
    private static String names(MainActivity main) {
        RecyclerView rv = list(screen(main).getView());
        ProductListAdapter a = (ProductListAdapter) rv.getAdapter();
        StringBuilder b = new StringBuilder();
        // Returns an empty string while no adapter is set, so a waitFor that compares names keeps
        // polling until the list loads.
        if (a != null) for (int i = 0; i < a.getItemCount(); i++) b.append(i > 0 ? ", " : "").append(a.getProducts().get(i).getProductName());
        return b.toString();
    }

    private static android.view.Menu menu(MainActivity main) {
        return ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.frag_header_toolbar)).getMenu();
    }

    private static Dialog newDialog(Dialog before) {
        Dialog[] d = new Dialog[1];
        // d[0] is compared by reference to before and must be showing, so a dialog already on
        // screen does not count.
        waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != before && d[0].isShowing());
        return d[0];
    }

    @Test
    public void j5_mainScreenStarts() {
        // Changed on the server before signing in, so this customer's features turn barcode
        // scanning off and the scan button is hidden.
        backend.state().getAsJsonObject("allFeatures").addProperty("EnableBarcodeScanning", false);
        MainActivity main = customer();
        assertEquals(View.GONE, main.findViewById(R.id.scanBarcode).getVisibility());
        // The stored device token is expected to start with fcm-.
        assertTrue(PreferenceHandler.readString(main, PreferenceHandler.DEVICE_TOKEN, "").startsWith("fcm-"));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.activity_main_side_menu) instanceof SideMenuFragment);
        // simpleTabLayout is the row of top tabs on the pantry screen, and three are expected
        // here.
        assertEquals(3, ((TabLayout) main.findViewById(R.id.simpleTabLayout)).getTabCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.categorybtn).getVisibility());
        assertTrue(menu(main).findItem(R.id.search).isVisible());
    }

    @Test
    public void j6_bottomTabsOpenTheirScreens() {
        MainActivity main = customer();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Bottom tab indexes used in these tests: 0 pantry, 1 favourites, 2 search, 3 history, 4
        // profile.
        tabs.getTabAt(1).select();
        waitFor(() -> screen(main) instanceof FavouriteList);
        tabs.getTabAt(2).select();
        waitFor(() -> screen(main) instanceof SearchFragment);
        tabs.getTabAt(4).select();
        waitFor(() -> screen(main) instanceof ProfileFragment);
        tabs.getTabAt(0).select();
        waitFor(() -> screen(main) instanceof PantryListFragment);

        // With ShowAccount off, a second sign-in leaves the profile tab unclickable.
        backend.state().getAsJsonObject("allFeatures").addProperty("ShowAccount", false);
        MainActivity noAccount = customer();
        assertFalse(((TabLayout) noAccount.findViewById(R.id.tabLayout)).getTabAt(4).view.isClickable());
    }

    @Test
    public void j7_categoriesSubcategoriesProducts_specials_newArrivals() {
        MainActivity main = customer();
        main.findViewById(R.id.categorybtn).performClick();
        waitFor(() -> screen(main) instanceof CategoriesFragment);
        CategoriesFragment categories = (CategoriesFragment) screen(main);
        clickRow(categories.getView(), "Dairy");
        // Choosing a category shows its subcategories inside the same CategoriesFragment instead
        // of opening another screen.
        assertTrue(categories.isSubcategoriesShowing());
        clickRow(categories.getView(), "Cheese");
        waitFor(() -> screen(main) instanceof ProductListFragment);
        // Cheese carries subcategory 12 under category 1 into the product list's arguments.
        assertEquals(12, screen(main).getArguments().getInt(Constants.KEY_SUB_CATEGORY_ID));
        assertEquals(1, screen(main).getArguments().getInt(Constants.KEY_CATEGORY_ID));
        // The first back returns to the same CategoriesFragment instance; the second is handled
        // within it and hides the subcategories again.
        main.onBackPressed();
        waitFor(() -> screen(main) == categories);
        main.onBackPressed();
        assertFalse(categories.isSubcategoriesShowing());
        clickRow(categories.getView(), "Bakery");
        main.findViewById(R.id.specials).performClick();
        waitFor(() -> screen(main) instanceof PantryListLatestSpecialFragment);
        main.findViewById(R.id.newArrivals).performClick();
        waitFor(() -> screen(main) instanceof NewArrivalsFragment);
    }

    @Test
    public void j8_sortIsStoredAndTheListReloads() {
        MainActivity main = customer();
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.sortBtn).performClick();
        Dialog sheet = newDialog(before);
        sheet.findViewById(R.id.radio2).performClick();
        // The second radio button stores Alphabetical Z-A and closes the sheet; the list then
        // reloads in reverse name order.
        assertEquals("Alphabetical Z-A", PreferenceHandler.readString(main, PreferenceHandler.KEY_SORTING, ""));
        assertFalse(sheet.isShowing());
        waitFor(() -> names(main).equals("Tasty Cheese Block 1kg, Jasmine Rice 10kg, Full Cream Milk 2L, Espresso Beans 1kg, Butter Croissants 12pk"));
    }

    @Test
    public void j9_filterDialogSelectsAFilter() {
        MainActivity main = customer();
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.filterBtn).performClick();
        Dialog d = newDialog(before);
        clickRow(d.getWindow().getDecorView(), "Organic");
        // Only Espresso Beans matches the Organic filter, so the reloaded list holds just that
        // product.
        waitFor(() -> names(main).equals("Espresso Beans 1kg"));
    }

    @Test
    public void j10_favouriteListPickerOpensAListOrSearchesWithinIt() {
        MainActivity main = customer();
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.txtTitle).performClick();
        Dialog d = newDialog(before);
        clickRow(d.getWindow().getDecorView(), "Breakfast");
        // Opening a named list passes its pantry id as an argument, and Breakfast is id 1.
        waitFor(() -> screen(main) instanceof PantryListFragment && screen(main).getArguments() != null);
        assertEquals(1, screen(main).getArguments().getInt(Constants.KEY_PANTRY_ID));
        waitFor(() -> names(main).startsWith("Barista Milk 2L"));
        before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.txtTitle).performClick();
        clickRow(newDialog(before).getWindow().getDecorView(), "My Products");
        // My Products is the default pantry, opened without arguments.
        waitFor(() -> screen(main) instanceof PantryListFragment && screen(main).getArguments() == null);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitFor(() -> screen(main) instanceof SearchFragment);
        ((TextView) main.findViewById(R.id.category)).setText("milk");
        before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.txtTitle).performClick();
        clickRow(newDialog(before).getWindow().getDecorView(), "Breakfast");
        // With milk typed in the search field on the search tab, picking Breakfast searches within
        // that list, so only Barista Milk 2L matches.
        waitFor(() -> names(main).equals("Barista Milk 2L"));
    }

    @Test
    public void j10_noListsShowsTheCreateAListMessage() {
        MainActivity main = customer();
        // Removes the first two favourite lists; the test expects none to remain, so the picker
        // shows the create-a-list message.
        backend.state().getAsJsonArray("favouriteLists").remove(0);
        backend.state().getAsJsonArray("favouriteLists").remove(0);
        Dialog before = ShadowDialog.getLatestDialog();
        // The first tap is made offline so its request fails; the loop below keeps tapping while
        // online until a new dialog shows.
        goOffline();
        main.findViewById(R.id.txtTitle).performClick();
        goOnline();
        Dialog[] shown = new Dialog[1];
        waitFor(() -> {
            if ((shown[0] = ShadowDialog.getLatestDialog()) != before && shown[0].isShowing()) return true;
            main.findViewById(R.id.txtTitle).performClick(); // ignored while the first request is pending
            return false;
        });
        Dialog d = shown[0];
        assertEquals(main.getString(R.string.txt_create_fav), ((TextView) d.findViewById(R.id.alertMsg)).getText().toString());
        d.findViewById(R.id.btnOk).performClick();
        waitFor(() -> !d.isShowing());
        // OK closes the message and leaves the pantry screen in place.
        assertTrue(screen(main) instanceof PantryListFragment);
    }

    @Test
    public void j11_historyTabs() {
        MainActivity main = customer();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        waitFor(() -> screen(main) instanceof OrderHistoryFragment);
        TextView search = main.findViewById(R.id.category);
        // The shared search field changes its hint with the history tab, first for orders and then
        // for invoices, and the third tab opens order tracking.
        assertEquals("Search Order", search.getHint().toString());
        TabLayout history = main.findViewById(R.id.simpleTabLayout);
        history.getTabAt(1).select();
        waitFor(() -> screen(main) instanceof InvoicesFragment);
        assertEquals("Search Invoice", search.getHint().toString());
        history.getTabAt(2).select();
        waitFor(() -> screen(main) instanceof TrackOrder);
    }

    @Test
    public void j12_helpShowsTheServersTextForThePage() {
        MainActivity main = customer();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.help));
        Dialog d = newDialog(ShadowDialog.getLatestDialog());
        // The help text shown for the pantry page is the server's DefaultPantry entry, unchanged.
        assertEquals(backend.state().getAsJsonObject("help").get("DefaultPantry").getAsString(),
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void j13_statementOpensInThePdfViewer() {
        MainActivity main = customer();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
        waitFor(() -> menu(main).findItem(R.id.stat).isVisible());
        Dialog before = ShadowDialog.getLatestDialog();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.stat));
        Dialog d = newDialog(before);
        // Confirming the statement dialog opens the PDF viewer fragment.
        d.findViewById(R.id.btnOk).performClick();
        waitFor(() -> screen(main) instanceof PdfViewFragment);
        WebView web = screen(main).getView().findViewById(R.id.wbPdf);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The web view loads the PDF viewer prefix followed by the backend's statement file for
        // customer 101.
        assertEquals(Constants.PDF_VIEWER + backend.baseUrl() + "/files/statement-101.pdf", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void j14_latestSpecialsOverlay() {
        MainActivity main = customer();
        ProductDetailFragment detail = ProductsTest.detail(main, "Tasty Cheese Block 1kg");
        main.findViewById(R.id.imgBtnLatestSpecial).performClick();
        // The overlay uses its own frame, so the detail screen stays in the main container.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.activity_main_latestFrag_frame) instanceof PantryListLatestSpecialFragment);
        Fragment overlay = main.getSupportFragmentManager().findFragmentById(R.id.activity_main_latestFrag_frame);
        assertNotNull(overlay.getArguments().getSerializable("LatestSpecial"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.headerLatestSpecial).getVisibility());
        // Back removes only the overlay: its header hides, the same detail fragment stays on
        // screen with one back-stack entry, and the specials button shows again.
        main.onBackPressed();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.activity_main_latestFrag_frame) == null);
        assertEquals(View.GONE, main.findViewById(R.id.headerLatestSpecial).getVisibility());
        assertSame(detail, screen(main));
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgBtnLatestSpecial).getVisibility());
    }

    @Test
    public void j15_backLeavesAFavouriteListAndRepsAreAskedToExit() {
        MainActivity main = customer();
        // Opens list 2 directly through MainActivity; back must then return to the default pantry
        // with no arguments.
        main.onSelectFavList(2, "Dinner Service");
        waitFor(() -> screen(main) instanceof PantryListFragment && screen(main).getArguments() != null);
        main.onBackPressed();
        waitFor(() -> screen(main) instanceof PantryListFragment && screen(main).getArguments() == null);
        MainActivity rep = signIn("rep", "secret3");
        waitFor(() -> screen(rep) instanceof SalesRepCustomerFragment);
        Dialog before = ShadowDialog.getLatestDialog();
        // On a rep's customer list, back asks whether to exit the app instead of leaving.
        rep.onBackPressed();
        Dialog exit = newDialog(before);
        assertEquals(rep.getString(R.string.exit_app), ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        exit.dismiss();
        // Picks Reef Deli from the rep's customer list.
        ProductsTest.row(ProductsTest.open(rep, SalesRepCustomerFragment.class).getView().findViewById(R.id.rvCustomerList), "Reef Deli").performClick();
        waitFor(() -> screen(rep) instanceof PantryListFragment);
        ((TabLayout) rep.findViewById(R.id.tabLayout)).getTabAt(4).select();
        waitFor(() -> menu(rep).findItem(R.id.stat).isVisible());
        before = ShadowDialog.getLatestDialog();
        rep.onOptionsItemSelected(new RoboMenuItem(R.id.stat));
        newDialog(before).findViewById(R.id.btnOk).performClick();
        waitFor(() -> screen(rep) instanceof PdfViewFragment);
        // Back from the statement returns to the profile, and back from the profile returns a rep
        // to the customer list.
        rep.onBackPressed();
        waitFor(() -> screen(rep) instanceof ProfileFragment);
        rep.onBackPressed();
        waitFor(() -> screen(rep) instanceof SalesRepCustomerFragment);
    }

    @Test
    public void j16_cartBadgeFollowsTheCart() {
        MainActivity main = customer();
        assertFalse(badged(main));
        RecyclerView rv = list(screen(main).getView());
        waitFor(() -> {
            // Lays the list out on each poll, so its first row exists before that row's
            // add-to-cart button is tapped.
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 2000);
            return rv.getChildCount() > 0;
        });
        rv.getChildAt(0).findViewById(R.id.btnAddToCart).performClick();
        // Adding one product is enough to show the cart badge.
        waitFor(() -> badged(main));
    }
}

/*
 * Robolectric tests that drive MainActivity, logged in as a customer, through product search and
 * barcode scanning. They cover three entry points: the search tab (also narrowed to a favourite
 * list), the on-screen search button with its no-match and server-error cases, and the menu search
 * view. They use helpers shared from AppTestBase and ProductsTest to open screens, wait for
 * conditions and check rows. The scan helper goes through the camera permission request by hand
 * before the barcode cases check where the app lands.
 */
package com.welrilia.suncoast_wholesale;

import static com.welrilia.suncoast_wholesale.ProductsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.fragment.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import scanner.BarcodeScanner;

/** Search and barcode. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestBase {

    /**
     * Waits until the list has an adapter holding exactly n items, then returns n.
     */
    static int count(RecyclerView rv, int n) {
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        return n;
    }

    @Test
    public void j17_searchTabWithinAFavouriteList() {
        MainActivity main = customer();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        SearchFragment search = open(main, SearchFragment.class);
        TextView field = main.findViewById(R.id.category);
        field.setText("milk");
        // Firing the keyboard's search action runs the query, as pressing search on the keyboard
        // would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = search.getView().findViewById(R.id.rvProductList);
        count(rv, 2);
        row(rv, "Barista Milk 2L");
        // Narrowing the search to favourite list 2 drops both matches, and the adapter is removed
        // rather than emptied. That is why the next wait checks for a null adapter, not a count of
        // zero.
        main.onSelectFavList(2, "Dinner Service");
        assertEquals(Integer.valueOf(2), search.favoriteListId);
        waitFor(() -> rv.getAdapter() == null);
        TextView none = search.getView().findViewById(R.id.txtNoProduct);
        assertEquals("There are no products in this list.", none.getText().toString());
        // Switching to list 1 narrows the same "milk" query to a single match.
        main.onSelectFavList(1, "Breakfast");
        count(rv, 1);
        row(rv, "Barista Milk 2L");
    }

    @Test
    public void j17_searchButtonNoMatchAndSearchView() throws Exception {
        MainActivity main = customer();
        main.mSearchViewOnScreen.performClick();
        SearchViewFragment search = open(main, SearchViewFragment.class);
        EditText field = search.getView().findViewById(R.id.edSearchItem);
        field.setText("Bega");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(search, "Tasty Cheese Block 1kg");
        field.setText("caviar");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView none = search.getView().findViewById(R.id.txtNoProduct);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("No products found.", none.getText().toString());
        // With the server failing, the error text goes into the no-product label. The dialog check
        // confirms no error dialog stays open. goOnline restores the server so the menu search
        // below can succeed.
        serverFails();
        field.setText("rice");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> none.getText().toString().equals(main.getString(R.string.server_error)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        goOnline();

        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        open(main, FavouriteList.class);
        // Expanding the menu search view is expected to open a fresh SearchViewFragment, and
        // setQuery with submit true runs the query.
        main.mSearchView.setIconified(false);
        SearchViewFragment fromMenu = open(main, SearchViewFragment.class);
        main.mSearchView.setQuery("rice", true);
        row(fromMenu, "Jasmine Rice 10kg");
    }

    /** Scan screen, scan tapped, camera permission granted. */
    static void scan(MainActivity main, String code) {
        main.mScanBarOnScreen.performClick();
        BarcodeScanAllowPermissionFragment scan = open(main, BarcodeScanAllowPermissionFragment.class);
        // The code is set before the scan button is tapped, so the scan that follows uses it.
        BarcodeScanner.setNextCode(code);
        scan.getView().findViewById(R.id.btnScanBarcode).performClick();
        // A one-element array lets the lambda store the request it finds, because captured locals
        // must be effectively final.
        ShadowActivity.PermissionsRequest[] asked = new ShadowActivity.PermissionsRequest[1];
        waitFor(() -> (asked[0] = shadowOf(main).getLastRequestedPermission()) != null);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked[0].requestedPermissions);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric records permission requests without answering them, so the test grants
        // CAMERA and delivers the result itself, using the recorded request code.
        main.onRequestPermissionsResult(asked[0].requestCode, asked[0].requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void j18_scannedBarcodeShowsTheProduct() {
        MainActivity main = customer();
        scan(main, "9310155000072");
        ProductDetailFragment detail = open(main, ProductDetailFragment.class);
        waitFor(() -> shows(detail.getView(), "Jasmine Rice 10kg"));
    }

    @Test
    public void j18_unknownBarcodeShowsTheServersMessage() {
        MainActivity main = customer();
        // An all-zero barcode matches no product, so the server's message appears as a toast and
        // the scan screen stays open.
        scan(main, "0000000000000");
        toast("No product found for barcode 0000000000000.");
        assertTrue(screen(main) instanceof BarcodeScanAllowPermissionFragment);
    }
}

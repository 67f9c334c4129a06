/*
 * Runs the signed-in shopping shell. Screens are swapped into the main container frame, and this
 * activity reshapes the shared chrome around them: title bar, search bar, secondary button row,
 * order tabs, bottom icon tabs and options menu. Feature objects stored in shared preferences
 * decide which buttons, tabs and menu items exist, and fragments call the public show and hide
 * methods as they appear. onCreateOptionsMenu both builds the menu and loads the first screen by
 * role, so calls that touch the menu need it to have run. onBackPressed inspects the fragment on
 * top and then restores chrome, pops a level, reroutes to a customer list or asks to exit.
 */
package com.welrilia.suncoast_wholesale.activities;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welrilia.suncoast_wholesale.PresentorImpl.LatestSpecialPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.AllFavouriteListAdapter;
import com.welrilia.suncoast_wholesale.adapters.FilterAdapterLatestSpecial;
import com.welrilia.suncoast_wholesale.adapters.LatestSpecialAdapter;
import com.welrilia.suncoast_wholesale.adapters.ShowFavouriteListAdapter;
import com.welrilia.suncoast_wholesale.adapters.ShowFilterAdapter;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.base.BaseActionBarActivityClass;
import com.welrilia.suncoast_wholesale.fragment.BarcodeScanAllowPermissionFragment;
import com.welrilia.suncoast_wholesale.fragment.CategoriesFragment;
import com.welrilia.suncoast_wholesale.fragment.ChildCustomerFragment;
import com.welrilia.suncoast_wholesale.fragment.CommonPdfFragment;
import com.welrilia.suncoast_wholesale.fragment.DatePickerFragment;
import com.welrilia.suncoast_wholesale.fragment.FavouriteList;
import com.welrilia.suncoast_wholesale.fragment.GetCustomerCommentFragment;
import com.welrilia.suncoast_wholesale.fragment.HeaderFragment;
import com.welrilia.suncoast_wholesale.fragment.InvoicesFragment;
import com.welrilia.suncoast_wholesale.fragment.MyCartFragment;
import com.welrilia.suncoast_wholesale.fragment.NewArrivalsFragment;
import com.welrilia.suncoast_wholesale.fragment.OrderDetailFragment;
import com.welrilia.suncoast_wholesale.fragment.OrderHistoryFragment;
import com.welrilia.suncoast_wholesale.fragment.PantryListFragment;
import com.welrilia.suncoast_wholesale.fragment.PantryListLatestSpecialFragment;
import com.welrilia.suncoast_wholesale.fragment.PdfViewFragment;
import com.welrilia.suncoast_wholesale.fragment.ProductDetailFragment;
import com.welrilia.suncoast_wholesale.fragment.ProductListFragment;
import com.welrilia.suncoast_wholesale.fragment.ProfileFragment;
import com.welrilia.suncoast_wholesale.fragment.SalesRepCustomerFragment;
import com.welrilia.suncoast_wholesale.fragment.SearchFragment;
import com.welrilia.suncoast_wholesale.fragment.SearchViewFragment;
import com.welrilia.suncoast_wholesale.fragment.SideMenuFragment;
import com.welrilia.suncoast_wholesale.fragment.TargetMarketingFragment;
import com.welrilia.suncoast_wholesale.fragment.TrackOrder;
import com.welrilia.suncoast_wholesale.fragment.WelcomeMessageFragment;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.location.CustomLocationListener;
import com.welrilia.suncoast_wholesale.location.LocationUtilClass;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.FilterResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerCommentResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListParam;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.HelpResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.utils.customEditText;
import com.welrilia.suncoast_wholesale.view.AddFavItemCallBack;
import com.welrilia.suncoast_wholesale.view.Callback;
import com.welrilia.suncoast_wholesale.view.CustomerView;
import com.welrilia.suncoast_wholesale.view.DatePickerDialogCallBack;
import com.welrilia.suncoast_wholesale.view.LatestSpecialCallBack;
import com.welrilia.suncoast_wholesale.view.LatestSpecialView;
import com.welrilia.suncoast_wholesale.view.SideMenuView;

import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainActivity extends BaseActionBarActivityClass implements Callback, DatePickerDialogCallBack, LatestSpecialView, CategoriesFragment.BackPressHandle {

    /**
     * Action view of the search menu item, assigned in onCreateOptionsMenu. Until then it is null,
     * and the try/catch blocks around onActionViewCollapsed absorb that.
     */
    public SearchView mSearchView;
    /**
     * Assigned in setSerchBar and null before that call; showMenuSearchBar and getSearchBar read
     * it.
     */
    public Button mScanBarOnScreen;
    public Button mSearchViewOnScreen;
    private ImageView imgBack;
    /**
     * Child 0 shows the normal content and child 1 the latest specials panel.
     * showHideLatestSpecial moves to 1 and onBackPressed returns to 0.
     */
    private ViewSwitcher mSwitcher;
    private ImageButton imgBtnLatestSpecial;
    /**
     * Last value passed to setCartCount. It stays null until the first call, so the cart menu
     * branch checks for null before comparing it with zero.
     */
    private Integer count;
    private HeaderFragment headerFragment;
    /**
     * Held from onCreateOptionsMenu. Many show and hide methods test it for null first.
     * showStatMenu, hideHelp, showMenuSaveIcon, showMenuSearchIcon, hideMenuCartIcon,
     * setItemsVisibility, setCartCount and clearCartCount dereference it directly, so they must
     * only run after the menu exists.
     */
    private Menu menu;
    private LatestSpecialCallBack mLatestSpecialCallBack;
    private Dialog dialog;
    /**
     * Latest specials result delivered by the presenter through showLatestSpecialResult.
     * showHideLatestSpecial passes it to the panel fragment, so opening the panel before the load
     * finishes hands over null.
     */
    private LatestSpecialResponse.Result mLatestSpecialResult;
    /**
     * These flags record which menu items the current screen asked for through the show and hide
     * methods. setItemsVisibility then re-shows only those items after the search view closes.
     */
    boolean isCartMenuIconVisible;
    boolean isCopyMenuIconVisible;
    boolean isSaveMenuIconVisible;
    boolean isSearchBarIconVisible;
    boolean isSearchMenuIconVisible;
    boolean isLatestSpecialIconVisible;
    boolean isLogoutMenuIconVisible;
    private boolean isInitialSearchClose;
    /**
     * Both customer feature fields are read from the same preference key. customerFeatures drives
     * the buttons and tabs, while mCustomerFeatures drives menu items and is re-read whenever the
     * cart item is tapped. Either is null when nothing has been stored, and each use checks the
     * object itself for null.
     */
    private GetCustomerFeatureResponse customerFeatures;
    private GetCustomerFeatureResponse mCustomerFeatures;
    /**
     * Global feature switches, read once in onCreate. Unlike the customer features, many uses call
     * getResult() on it without a null check, so those points need the stored value to be present.
     */
    private AllFeaturesResponse allFeaturesResponse;
    /**
     * Saved time from preferences, 0 when absent. It is read again when the cart item is tapped.
     */
    private long mSavedCurrentTime;
    /**
     * Customer comment held for other screens through setCustomerComment, getCustomerComment and
     * clearCustomerComment; null after clearing.
     */
    private GetCustomerCommentResponse.Result mResult;
    /**
     * Set in onCreateOptionsMenu: false for KEY_ROLE users and true for every other user type.
     */
    private boolean isRepUser;
    /**
     * SideMenuFragment built in onCreate with the launch intent's extras. onCreateOptionsMenu
     * places it in the side menu frame for some roles, and update() casts it to SideMenuView to
     * pass a new image URL.
     */
    public Fragment mFragment;
    /**
     * Tab strip for Order History, Invoices and Track Order. onCreate adds only the tabs whose
     * feature is on.
     */
    TabLayout tabLayout;
    private TextView pricesLabel;
    private Button newArrivalBtn, categoryBtn, latestBtn;
    private Button sortBtn, filterBtn;
    private TextView titleBar;
    private Button searchBarBtn;
    private RelativeLayout relativeTop;
    private customEditText searchBar;
    private RelativeLayout searchBarViewRel;
    private LinearLayout secondaryTab;
    private RelativeLayout titleFilter;
    private RelativeLayout tabBarView;
    private RelativeLayout headerView;
    /**
     * Assigned only when the cart menu item is tapped. setAddressId calls into it when given zero.
     */
    MyCartFragment mycartFragment;
    /**
     * Kept from setSelectedFragment; null until a categories screen reports itself.
     */
    private CategoriesFragment categoriesFragment;
    /**
     * True while the latest specials panel is shown. While it is set, onBackPressed closes the
     * panel instead of navigating.
     */
    boolean isLatestSpecialOpen = false;
    private CustomerView mCustomerView;
    /**
     * Forwarded in the argument bundle of each SearchViewFragment opened from this activity.
     */
    private boolean isFromAddItemToDefaultPantry = false;
    private boolean productDateNotShown = false;
    /**
     * Chosen delivery address id, also written to preferences by setAddressId.
     */
    Integer addressID = 0;
    /**
     * Kept from setSelectedFragment. The pantry branches of onBackPressed call it, so a pantry
     * list that never reported itself leaves them with null.
     */
    private PantryListFragment pantryListFragment;
    /**
     * Role string read in onCreate, defaulting to an empty string so the equals checks against
     * KES_SALES_REP and KEY_ROLE never see null. An empty role matches neither.
     */
    private String userType;
    /**
     * Taken from the launch intent; false when the extra is missing.
     */
    private boolean isPdfDisable = false;
    /**
     * Invoice id set by setInvoiceID and sent by the download menu item; 0 until set.
     */
    int invoiceID = 0;


    /**
     * Read whenever the search button or the search view opens a SearchViewFragment, so it must be
     * set before that tap to take effect.
     */
    public void setIsFromAddItemToDefaultPantry(boolean isFromAddItemToDefaultPantry) {
        this.isFromAddItemToDefaultPantry = isFromAddItemToDefaultPantry;
    }

    /**
     * True while a named favourite list is open in the pantry screen. setTitleBarTitle uses it to
     * add the recent-items icon, and both onBackPressed and onSelectFavList for "My Products"
     * clear it.
     */
    Boolean isFavoriteList = false;
    Boolean isgetFavoriteList = false;

    private static final String TAG = "MyFirebaseMsgService";


    /**
     * Setup order matters. The content view must exist before the view lookups, and
     * setDrawerLayout must find the header fragment before anything uses mDrawer. setSerchBar must
     * run before showMenuSearchBar, which skips its work while mSearchViewOnScreen is null. The
     * first screen is not loaded here but in onCreateOptionsMenu.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Tablets are locked to landscape and phones to portrait. The same isTablet check picks
        // the layout weights in the search bar and tab methods.
        setRequestedOrientation(Utilities.isTablet(this) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();
        // Status and navigation bar colours only take effect when the window draws the system bar
        // backgrounds, so the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.login_white));
        window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        setContentView(R.layout.activity_main);


        // Two ids differ only in case. R.id.categorybtn is the category button of the secondary
        // row, while R.id.categoryBtn is the collapsed search button held in searchBarBtn.
        pricesLabel = findViewById(R.id.txtPricesLabel);
        newArrivalBtn = findViewById(R.id.newArrivals);
        categoryBtn = findViewById(R.id.categorybtn);
        latestBtn = findViewById(R.id.specials);
        sortBtn = findViewById(R.id.sortBtn);
        titleBar = findViewById(R.id.txtTitle);
        filterBtn = findViewById(R.id.filterBtn);
        searchBarBtn = findViewById(R.id.categoryBtn);
        relativeTop = findViewById(R.id.relativeTop);
        searchBar = findViewById(R.id.category);
        searchBarViewRel = findViewById(R.id.categoryRelView);
        secondaryTab = findViewById(R.id.secondaryTab);
        titleFilter = findViewById(R.id.titleFilter);
        tabBarView = findViewById(R.id.tabBarView);
        headerView = findViewById(R.id.headerView);

        // Builds the drawer toggle from the header fragment's toolbar. initializaUiComponents then
        // wires the back icon and latest special button to this activity's onClick.
        setDrawerLayout();
        initializaUiComponents();
        Bundle bundle = getIntent().
                getExtras();
        // Not attached yet; onCreateOptionsMenu decides whether it goes into the side menu frame.
        mFragment = new SideMenuFragment();
        mFragment.setArguments(bundle);

        mSavedCurrentTime = PreferenceHandler.readLong(this, PreferenceHandler.KEY_SAVE_CURRENT_TIME, 0);

        // Null when the key holds nothing. The feature checks below test for that before reading
        // flags.
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(this).readObjectFromSharedPreference("PEOPLE_PREFERENCES",
                PreferenceHandler.KEY_CUSTOMER_FAETURE);

        isPdfDisable = getIntent().getBooleanExtra("PDF_FEATURE_DISABLE", false);

        userType = PreferenceHandler.readString(MainActivity.this, PreferenceHandler.USER_TYPE, "");
        // A signed-in rep's fixes are uploaded by LocationUpdateService; the activity needs none.
        if (userType.equals(Constants.KES_SALES_REP)) {
            // Other roles create no LocationUtilClass instance here. onRequestPermissionsResult
            // forwards only when getInstance() returns one.
            LocationUtilClass.getInstance(this, new CustomLocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                }

                @Override
                public void onConnectionFailed() {
                }
            }, false).startLocationListener();
        }
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(this).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);

        // Whenever the back stack changes, a pantry or product list still held by the manager has
        // its open swipe rows closed, whether or not it is the fragment on top.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                PantryListFragment pantryListFragment = (PantryListFragment) getSupportFragmentManager().findFragmentByTag("PantryListFragment");

                ProductListFragment productListFragment = (ProductListFragment) getSupportFragmentManager().findFragmentByTag("ProductListFragment");

                if (pantryListFragment != null) {

                    pantryListFragment.swipeClose();
                }
                if (productListFragment != null) {

                    productListFragment.swipeClose();
                }

            }
        });
        // The progress dialog stays up until the presenter calls hideProgress. Within this class,
        // showProgressbar is called only here.
        showProgressbar();

        // The presenter reports back through this activity's LatestSpecialView methods. The result
        // lands in showLatestSpecialResult and is kept for the panel.
        new LatestSpecialPresentorImpl(this, this).getLatestSpecial(isRepUser);

        // setSerchBar has to come first, because showMenuSearchBar only acts once
        // mSearchViewOnScreen has been looked up.
        setSerchBar();
        showMenuSearchBar();


        // The token is stored under DEVICE_TOKEN. A failed task returns early and leaves whatever
        // token was stored before.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();


                        PreferenceHandler.writeString(getApplicationContext(), PreferenceHandler.DEVICE_TOKEN, token);

                    }
                });


        // Row buttons whose customer feature is off are hidden. With no stored customer features,
        // specials and new arrivals stay as laid out and category is set visible by the next
        // check.
        if (customerFeatures != null)
            if (!customerFeatures.getResult().getCustomerFeatures().isLatestSpecials()) {

                latestBtn.setVisibility(View.GONE);
            }

        if (customerFeatures != null)
            if (!customerFeatures.getResult().getCustomerFeatures().isNewArrival()) {

                newArrivalBtn.setVisibility(View.GONE);
            }

        // Category shows unless customer features exist and either the global showCategory switch
        // or the customer's search feature is off. Example: showCategory true with searchProduct
        // false gives GONE. With no stored customer features it is VISIBLE, and
        // allFeaturesResponse is never read.
        if (customerFeatures != null && (!allFeaturesResponse.getResult().getShowCategory() || !customerFeatures.getResult().getCustomerFeatures().isSearchProduct())) {

            categoryBtn.setVisibility(View.GONE);
        } else {
            categoryBtn.setVisibility(View.VISIBLE);

        }

        // When none of the three buttons is left, the whole row is removed. Otherwise
        // showSecondaryTab sizes it and applies its own feature check.
        if ((latestBtn.getVisibility() == View.GONE) && (categoryBtn.getVisibility() == View.GONE) && (newArrivalBtn.getVisibility() == View.GONE)) {
            hideSecondaryTab();
        } else {
            showSecondaryTab();
        }

        newArrivalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                replaceFragment(R.id.activity_main_container_frame, new NewArrivalsFragment(), "NewArrivalsFragment", false, MainActivity.this);



            }
        });


        // Selecting categories tints it in the primary colour and the other two in dark blue.
        // setTabView then clears the category state and bottom icons before a fresh
        // CategoriesFragment fills the container.
        categoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                categoryBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

                Drawable img = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_category);
                // mutate() gives this wrapped drawable its own state, so the tint does not spread
                // to other views drawing the same resource. setBounds is needed because
                // setCompoundDrawables, unlike setCompoundDrawablesWithIntrinsicBounds, draws with
                // whatever bounds are already set.
                Drawable wrappedDrawable = DrawableCompat.wrap(img);
                // int the color and don't forget to set it to the mutated drawable
                DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                wrappedDrawable.setBounds(0, 0, wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight());
                categoryBtn.setCompoundDrawables(wrappedDrawable, null, null, null);


                latestBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                img = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_heart);
                wrappedDrawable = DrawableCompat.wrap(img);
                // int the color and don't forget to set it to the mutated drawable
                DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                wrappedDrawable.setBounds(0, 0, wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight());
                latestBtn.setCompoundDrawables(wrappedDrawable, null, null, null);

                newArrivalBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                img = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_specials_new);
                wrappedDrawable = DrawableCompat.wrap(img);
                DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                wrappedDrawable.setBounds(0, 0, wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight());
                newArrivalBtn.setCompoundDrawables(wrappedDrawable, null, null, null);

                setTabView();

                replaceFragment(R.id.activity_main_container_frame, new CategoriesFragment(), CategoriesFragment.class.getSimpleName(), false, MainActivity.this);

            }
        });


        // Uses the same highlighting as the category handler, with specials in the primary colour.
        // The latest specials list then opens in the main container rather than in the sliding
        // panel.
        latestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                Drawable img = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_category);
                Drawable wrappedDrawable = DrawableCompat.wrap(img);
                DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                wrappedDrawable.setBounds(0, 0, wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight());
                categoryBtn.setCompoundDrawables(wrappedDrawable, null, null, null);

                latestBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                img = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_heart);
                wrappedDrawable = DrawableCompat.wrap(img);
                DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                wrappedDrawable.setBounds(0, 0, wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight());
                latestBtn.setCompoundDrawables(wrappedDrawable, null, null, null);

                newArrivalBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                img = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_specials_new);
                wrappedDrawable = DrawableCompat.wrap(img);
                DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                wrappedDrawable.setBounds(0, 0, wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight());
                newArrivalBtn.setCompoundDrawables(wrappedDrawable, null, null, null);

                setTabView();

                replaceFragment(R.id.activity_main_container_frame, new PantryListLatestSpecialFragment(), PantryListLatestSpecialFragment.class.getSimpleName(), false, MainActivity.this);

            }
        });

        // With new arrivals highlighted and the other two dimmed, setTabView resets the shared
        // category state before a fresh NewArrivalsFragment fills the container.
        newArrivalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                newArrivalBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                Drawable img = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_specials_new);
                Drawable wrappedDrawable = DrawableCompat.wrap(img);
                // int the color and don't forget to set it to the mutated drawable
                DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                wrappedDrawable.setBounds(0, 0, wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight());
                newArrivalBtn.setCompoundDrawables(wrappedDrawable, null, null, null);

                latestBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                img = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_heart);
                wrappedDrawable = DrawableCompat.wrap(img);
                // int the color and don't forget to set it to the mutated drawable
                DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                wrappedDrawable.setBounds(0, 0, wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight());
                latestBtn.setCompoundDrawables(wrappedDrawable, null, null, null);

                categoryBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                img = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_category);
                wrappedDrawable = DrawableCompat.wrap(img);
                // int the color and don't forget to set it to the mutated drawable
                DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                wrappedDrawable.setBounds(0, 0, wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight());
                categoryBtn.setCompoundDrawables(wrappedDrawable, null, null, null);

                setTabView();

                replaceFragment(R.id.activity_main_container_frame, new NewArrivalsFragment(), "NewArrivalsFragment", false, MainActivity.this);

            }
        });


        // The collapsed search button is swapped for the editable field and its container, then
        // SearchFragment takes over the container. setTabSelected collapses it again on other
        // screens.
        searchBarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBarBtn.setVisibility(View.GONE);
                searchBar.setVisibility(View.VISIBLE);
                searchBarViewRel.setVisibility(View.VISIBLE);

                replaceFragment(R.id.activity_main_container_frame, new SearchFragment(), "SearchFragment", false, MainActivity.this);


            }
        });

        // Tints the sort button as active and builds a fresh bottom sheet on each tap. Tapping an
        // option restores the dark blue tint, can store the chosen key and reloads the list on
        // top.
        sortBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));

                Drawable img = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_arrows_sort);
                Drawable wrappedDrawable = DrawableCompat.wrap(img);
                // int the color and don't forget to set it to the mutated drawable
                DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                wrappedDrawable.setBounds(0, 0, wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight());
                sortBtn.setCompoundDrawables(wrappedDrawable, null, null, null);

                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(MainActivity.this);
                mBottomSheetDialog.setContentView(R.layout.bottom_sheet);


                // Touches outside the sheet do not close it; it closes when an option is tapped or
                // through back.
                mBottomSheetDialog.setCanceledOnTouchOutside(false);
                final RadioButton radio1 = mBottomSheetDialog.findViewById(R.id.radio1);
                final RadioButton radio2 = mBottomSheetDialog.findViewById(R.id.radio2);
                final RadioButton radio3 = mBottomSheetDialog.findViewById(R.id.radio3);
                final RadioButton radio4 = mBottomSheetDialog.findViewById(R.id.radio4);
                final RadioButton radio5 = mBottomSheetDialog.findViewById(R.id.radio5);
                final RadioButton radio6 = mBottomSheetDialog.findViewById(R.id.radio6);

                // The stored sort key, "Alphabetical A-Z" by default, preselects its radio,
                // ignoring case. A stored value that matches none of the six leaves all of them
                // unchecked.
                if (PreferenceHandler.readString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Alphabetical A-Z").equalsIgnoreCase("Alphabetical A-Z")) {
                    radio1.setChecked(true);
                } else if (PreferenceHandler.readString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Alphabetical A-Z").equalsIgnoreCase("Alphabetical Z-A")) {
                    radio2.setChecked(true);
                } else if (PreferenceHandler.readString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Alphabetical A-Z").equalsIgnoreCase("ProductCode")) {
                    radio3.setChecked(true);
                } else if (PreferenceHandler.readString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Alphabetical A-Z").equalsIgnoreCase("Brand")) {
                    radio4.setChecked(true);
                } else if (PreferenceHandler.readString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Alphabetical A-Z").equalsIgnoreCase("Price Highest First")) {
                    radio5.setChecked(true);
                } else if (PreferenceHandler.readString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Alphabetical A-Z").equalsIgnoreCase("Price Lowest First")) {
                    radio6.setChecked(true);
                }


                // Each option follows the same pattern. It restores the sort button's dark blue
                // tint; if its own radio is checked, it saves its key and calls reloadPage on the
                // list on top. It then clears the other radios by hand and dismisses the sheet.
                // The key is written only when a pantry or product list is on top, so on other
                // screens the choice is not kept.
                radio1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        sortBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));

                        Drawable img = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_arrows_sort);
                        Drawable wrappedDrawable = DrawableCompat.wrap(img);
                        // int the color and don't forget to set it to the mutated drawable
                        DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                        wrappedDrawable.setBounds(0, 0, wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight());
                        sortBtn.setCompoundDrawables(wrappedDrawable, null, null, null);

                        // The tag of the fragment now in the container picks which list to reload.
                        // Any other screen gets neither a reload nor a stored key.
                        if (radio1.isChecked() == true) {
                            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
                            if (fragment != null && fragment.getTag().equals(PantryListFragment.class.getSimpleName())) {
                                PantryListFragment pantryListFragment = (PantryListFragment) fragment;
                                PreferenceHandler.writeString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Alphabetical A-Z");
                                pantryListFragment.reloadPage();


                            } else if (fragment != null && fragment.getTag().equalsIgnoreCase(ProductListFragment.class.getSimpleName())) {
                                ProductListFragment productListFragment = (ProductListFragment) fragment;
                                PreferenceHandler.writeString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Alphabetical A-Z");
                                productListFragment.reloadPage();


                            }

                        }

                        if (radio2.isChecked() == true) {

                            radio2.setChecked(false);

                        }

                        if (radio3.isChecked() == true) {

                            radio3.setChecked(false);

                        }

                        if (radio4.isChecked() == true) {

                            radio4.setChecked(false);


                        }

                        if (radio5.isChecked() == true) {

                            radio5.setChecked(false);

                        }

                        if (radio6.isChecked() == true) {

                            radio6.setChecked(false);

                        }
                        mBottomSheetDialog.dismiss();

                    }
                });


                radio2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        sortBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));

                        Drawable img = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_arrows_sort);
                        Drawable wrappedDrawable = DrawableCompat.wrap(img);
                        // int the color and don't forget to set it to the mutated drawable
                        DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                        wrappedDrawable.setBounds(0, 0, wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight());
                        sortBtn.setCompoundDrawables(wrappedDrawable, null, null, null);

                        if (radio1.isChecked() == true) {

                            radio1.setChecked(false);


                        }

                        if (radio2.isChecked() == true) {

                            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
                            if (fragment != null && fragment.getTag().equals(PantryListFragment.class.getSimpleName())) {
                                PantryListFragment pantryListFragment = (PantryListFragment) fragment;
                                PreferenceHandler.writeString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Alphabetical Z-A");
                                pantryListFragment.reloadPage();


                            } else if (fragment != null && fragment.getTag().equalsIgnoreCase(ProductListFragment.class.getSimpleName())) {
                                ProductListFragment productListFragment = (ProductListFragment) fragment;
                                PreferenceHandler.writeString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Alphabetical Z-A");
                                productListFragment.reloadPage();


                            }

                        }


                        if (radio3.isChecked() == true) {

                            radio3.setChecked(false);
                        }

                        if (radio4.isChecked() == true) {

                            radio4.setChecked(false);
                        }

                        if (radio5.isChecked() == true) {

                            radio5.setChecked(false);
                        }


                        if (radio6.isChecked() == true) {

                            radio6.setChecked(false);
                        }

                        mBottomSheetDialog.dismiss();

                    }
                });

                radio3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        sortBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));

                        Drawable img = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_arrows_sort);
                        Drawable wrappedDrawable = DrawableCompat.wrap(img);
                        // int the color and don't forget to set it to the mutated drawable
                        DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                        wrappedDrawable.setBounds(0, 0, wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight());
                        sortBtn.setCompoundDrawables(wrappedDrawable, null, null, null);

                        if (radio1.isChecked() == true) {

                            radio1.setChecked(false);
                        }


                        if (radio2.isChecked() == true) {

                            radio2.setChecked(false);
                        }

                        if (radio3.isChecked() == true) {

                            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
                            if (fragment != null && fragment.getTag().equals(PantryListFragment.class.getSimpleName())) {
                                PantryListFragment pantryListFragment = (PantryListFragment) fragment;
                                PreferenceHandler.writeString(MainActivity.this, PreferenceHandler.KEY_SORTING, "ProductCode");
                                pantryListFragment.reloadPage();


                            } else if (fragment != null && fragment.getTag().equalsIgnoreCase(ProductListFragment.class.getSimpleName())) {
                                ProductListFragment productListFragment = (ProductListFragment) fragment;
                                PreferenceHandler.writeString(MainActivity.this, PreferenceHandler.KEY_SORTING, "ProductCode");
                                productListFragment.reloadPage();


                            }

                        }


                        if (radio4.isChecked() == true) {

                            radio4.setChecked(false);
                        }


                        if (radio5.isChecked() == true) {

                            radio5.setChecked(false);
                        }

                        if (radio6.isChecked() == true) {

                            radio6.setChecked(false);
                        }

                        mBottomSheetDialog.dismiss();

                    }
                });

                radio4.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        sortBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));

                        Drawable img = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_arrows_sort);
                        Drawable wrappedDrawable = DrawableCompat.wrap(img);
                        // int the color and don't forget to set it to the mutated drawable
                        DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                        wrappedDrawable.setBounds(0, 0, wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight());
                        sortBtn.setCompoundDrawables(wrappedDrawable, null, null, null);

                        if (radio1.isChecked() == true) {

                            radio1.setChecked(false);
                        }


                        if (radio2.isChecked() == true) {

                            radio2.setChecked(false);
                        }

                        if (radio3.isChecked() == true) {

                            radio3.setChecked(false);
                        }

                        if (radio4.isChecked() == true) {

                            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
                            if (fragment != null && fragment.getTag().equals(PantryListFragment.class.getSimpleName())) {
                                PantryListFragment pantryListFragment = (PantryListFragment) fragment;
                                PreferenceHandler.writeString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Brand");
                                pantryListFragment.reloadPage();


                            } else if (fragment != null && fragment.getTag().equalsIgnoreCase(ProductListFragment.class.getSimpleName())) {
                                ProductListFragment productListFragment = (ProductListFragment) fragment;
                                PreferenceHandler.writeString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Brand");
                                productListFragment.reloadPage();


                            }

                        }


                        if (radio5.isChecked() == true) {

                            radio5.setChecked(false);
                        }


                        if (radio6.isChecked() == true) {

                            radio6.setChecked(false);
                        }
                        mBottomSheetDialog.dismiss();

                    }
                });

                radio5.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        sortBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));

                        Drawable img = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_arrows_sort);
                        Drawable wrappedDrawable = DrawableCompat.wrap(img);
                        // int the color and don't forget to set it to the mutated drawable
                        DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                        wrappedDrawable.setBounds(0, 0, wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight());
                        sortBtn.setCompoundDrawables(wrappedDrawable, null, null, null);

                        if (radio1.isChecked() == true) {

                            radio1.setChecked(false);
                        }


                        if (radio2.isChecked() == true) {

                            radio2.setChecked(false);
                        }

                        if (radio3.isChecked() == true) {

                            radio3.setChecked(false);
                        }

                        if (radio4.isChecked() == true) {

                            radio4.setChecked(false);
                        }

                        // Unlike the first four options, the two price orders are stored and
                        // applied only while the pantry list is on top.
                        if (radio5.isChecked() == true) {

                            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
                            if (fragment != null && fragment.getTag().equals(PantryListFragment.class.getSimpleName())) {
                                PantryListFragment pantryListFragment = (PantryListFragment) fragment;
                                PreferenceHandler.writeString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Price Highest First");
                                pantryListFragment.reloadPage();


                            }

                        }

                        if (radio6.isChecked() == true) {

                            radio6.setChecked(false);
                        }

                        mBottomSheetDialog.dismiss();

                    }
                });

                radio6.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        sortBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));

                        Drawable img = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_arrows_sort);
                        Drawable wrappedDrawable = DrawableCompat.wrap(img);
                        // int the color and don't forget to set it to the mutated drawable
                        DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                        wrappedDrawable.setBounds(0, 0, wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight());
                        sortBtn.setCompoundDrawables(wrappedDrawable, null, null, null);

                        if (radio1.isChecked() == true) {

                            radio1.setChecked(false);
                        }


                        if (radio2.isChecked() == true) {

                            radio2.setChecked(false);
                        }

                        if (radio3.isChecked() == true) {

                            radio3.setChecked(false);
                        }

                        if (radio4.isChecked() == true) {

                            radio4.setChecked(false);
                        }

                        if (radio5.isChecked() == true) {

                            radio5.setChecked(false);
                        }

                        if (radio6.isChecked() == true) {

                            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
                            if (fragment != null && fragment.getTag().equals(PantryListFragment.class.getSimpleName())) {
                                PantryListFragment pantryListFragment = (PantryListFragment) fragment;
                                PreferenceHandler.writeString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Price Lowest First");
                                pantryListFragment.reloadPage();


                            }

                        }
                        mBottomSheetDialog.dismiss();

                    }
                });

                mBottomSheetDialog.show();

            }
        });

        // Filters are fetched from the server on every tap; getFilter shows them.
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFilter();
            }
        });

        // This local copy shadows the field for the rest of onCreate, so the tab checks below read
        // preferences afresh.
        GetCustomerFeatureResponse customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(MainActivity.this).readObjectFromSharedPreference("PEOPLE_PREFERENCES",
                PreferenceHandler.KEY_CUSTOMER_FAETURE);
        // Tabs are appended in the fixed order Order History, Invoices, Track Order, skipping any
        // whose feature is off. A tab's index therefore depends on which features are on, and the
        // listener below matches on tab text, not index.
        tabLayout = findViewById(R.id.simpleTabLayout);

        if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isOrderHistory()) {
            TabLayout.Tab firstTab = tabLayout.newTab();
            firstTab.setText("Order History");
            tabLayout.addTab(firstTab);
        }
        if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isInvoice()) {
            TabLayout.Tab firstTab = tabLayout.newTab();
            firstTab.setText("Invoices");
            tabLayout.addTab(firstTab);
        }
        // Track Order depends on the global feature switch, while the other two depend on customer
        // features.
        if (allFeaturesResponse != null && allFeaturesResponse.getResult().isOrderTracking()) {
            TabLayout.Tab firstTab = tabLayout.newTab();
            firstTab.setText("Track Order");
            tabLayout.addTab(firstTab);
        }
        // Routing is by tab text, so these strings must match the ones given to the tabs above.
        // Order History and Invoices show the search field with their own hint; Track Order hides
        // the field but keeps its container visible.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getText().toString().equalsIgnoreCase("Order History")) {
                    searchBar.setHint("Search Order");
                    searchBarBtn.setVisibility(View.GONE);
                    searchBar.setVisibility(View.VISIBLE);
                    searchBarViewRel.setVisibility(View.VISIBLE);
                    replaceFragment(R.id.activity_main_container_frame, new OrderHistoryFragment(), OrderHistoryFragment.class.getSimpleName(), false, MainActivity.this);
                } else if (tab.getText().toString().equalsIgnoreCase("Invoices")) {
                    searchBar.setHint("Search Invoice");
                    searchBarBtn.setVisibility(View.GONE);
                    searchBar.setVisibility(View.VISIBLE);
                    searchBarViewRel.setVisibility(View.VISIBLE);
                    replaceFragment(R.id.activity_main_container_frame, new InvoicesFragment(), InvoicesFragment.class.getSimpleName(), false, MainActivity.this);
                } else if (tab.getText().toString().equalsIgnoreCase("Track Order")) {
                    searchBarBtn.setVisibility(View.GONE);
                    searchBar.setVisibility(View.GONE);
                    searchBarViewRel.setVisibility(View.VISIBLE);
                    replaceFragment(R.id.activity_main_container_frame, new TrackOrder(), TrackOrder.class.getSimpleName(), false, MainActivity.this);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting repeats the selection work, so tapping the current tab loads a fresh
            // fragment of the same kind.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getText().toString().equalsIgnoreCase("Order History")) {
                    searchBar.setHint("Search Order");
                    searchBarBtn.setVisibility(View.GONE);
                    searchBar.setVisibility(View.VISIBLE);
                    searchBarViewRel.setVisibility(View.VISIBLE);
                    replaceFragment(R.id.activity_main_container_frame, new OrderHistoryFragment(), OrderHistoryFragment.class.getSimpleName(), false, MainActivity.this);
                } else if (tab.getText().toString().equalsIgnoreCase("Invoices")) {
                    searchBar.setHint("Search Invoice");
                    searchBarBtn.setVisibility(View.GONE);
                    searchBar.setVisibility(View.VISIBLE);
                    searchBarViewRel.setVisibility(View.VISIBLE);
                    replaceFragment(R.id.activity_main_container_frame, new InvoicesFragment(), InvoicesFragment.class.getSimpleName(), false, MainActivity.this);
                } else if (tab.getText().toString().equalsIgnoreCase("Track Order")) {
                    searchBarBtn.setVisibility(View.GONE);
                    searchBar.setVisibility(View.GONE);
                    searchBarViewRel.setVisibility(View.VISIBLE);
                    replaceFragment(R.id.activity_main_container_frame, new TrackOrder(), TrackOrder.class.getSimpleName(), false, MainActivity.this);
                }
            }
        });

    }


    /**
     * Sends the stored customer id, 0 when absent, and lists the returned filters in a dialog. An
     * empty or null result list shows nothing, and the callback given to the dialog has an empty
     * body.
     */
    public void getFilter() {

        GetProductListParam getProductListParam = new GetProductListParam();
        getProductListParam.setListCustomerId(PreferenceHandler.readInteger(
                MainActivity.this, PreferenceHandler.CUSTOMER_ID, 0));


        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(MainActivity.this,
                "https://api.orders.example/v1").create(ApiEndpointInterface.class);
        apiService.getFilters(getProductListParam, new retrofit.Callback<FilterResponse>() {
            @Override
            public void success(FilterResponse filterResponse, Response response) {
                if (filterResponse.getResult() != null && filterResponse.getResult().size() > 0) {

                    ShowFilterAdapter showFilterAdapter = new ShowFilterAdapter(MainActivity.this, filterResponse.getResult());
                    CommonUtils.showFilterListDialog(MainActivity.this, showFilterAdapter, new AddFavItemCallBack() {
                        @Override
                        public void addItemCart(AllFavouriteListAdapter favouritePantryActionListener, final int position, Integer quantity, Dialog dialog) {
                        }
                    });
                }
            }

            @Override
            public void failure(RetrofitError error) {

                // Only an expired session (401 or 403) is handled. If the body converts to
                // SessionTimeOutError, the logout popup is shown. A body that does not convert
                // throws and is only logged. Other failures show nothing.
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(MainActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(MainActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Marks bottom tab currentTab as active and dims the three secondary buttons. Feature-disabled
     * tabs use light icons that override the active one. Example: currentTab 1 with the favourite
     * list off and the non-food version on gives ic_favorite_light, not ic_favorite_active. The
     * loop reads tabs 0 to 4, so that layout must hold at least five tabs.
     */
    public void setTabSelected(int currentTab) {

        // These local lookups shadow the same-named fields and find the same views by id.
        Button categoryBtn = findViewById(R.id.categorybtn);
        Button latestBtn = findViewById(R.id.specials);
        Button newArrivalBtn = findViewById(R.id.newArrivals);
        // R.id.tabLayout is the bottom icon strip. It is separate from R.id.simpleTabLayout, which
        // holds the order tabs.
        TabLayout tabLoayout = findViewById(R.id.tabLayout);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
        // On any screen except SearchFragment, the search field collapses back to its button. With
        // no fragment in the container, nothing changes.
        if (fragment != null && !fragment.getTag().equals(SearchFragment.class.getSimpleName())) {
            searchBarBtn.setVisibility(View.VISIBLE);
            searchBar.setVisibility(View.GONE);
            searchBarViewRel.setVisibility(View.GONE);
        }


        categoryBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));

        Drawable img = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_category);
        Drawable wrappedDrawable = DrawableCompat.wrap(img);
        // int the color and don't forget to set it to the mutated drawable
        DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
        wrappedDrawable.setBounds(0, 0, wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight());
        categoryBtn.setCompoundDrawables(wrappedDrawable, null, null, null);


        latestBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
        img = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_heart);
        wrappedDrawable = DrawableCompat.wrap(img);
        // int the color and don't forget to set it to the mutated drawable
        DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
        wrappedDrawable.setBounds(0, 0, wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight());
        latestBtn.setCompoundDrawables(wrappedDrawable, null, null, null);


        newArrivalBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
        img = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_specials_new);
        wrappedDrawable = DrawableCompat.wrap(img);
        // int the color and don't forget to set it to the mutated drawable
        DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
        wrappedDrawable.setBounds(0, 0, wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight());
        newArrivalBtn.setCompoundDrawables(wrappedDrawable, null, null, null);

        //here we changing multiple views with multiple tabs set/selected in it.
        for (int i = 0; i < 5; i++) {
            TabLayout.Tab tab = tabLoayout.getTabAt(i);
            if (i == 0) {

                Drawable myDrawable = getResources().getDrawable(R.drawable.ic_home);
                if (currentTab == i) {
                    myDrawable = getResources().getDrawable(R.drawable.ic_active_home);
                }
                // Each tab's text is a single space whose span is the icon, so the tab shows an
                // image inside its text.
                SpannableStringBuilder ssb = new SpannableStringBuilder(" ");
                myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
                ssb.setSpan(new ImageSpan(myDrawable, ImageSpan.ALIGN_CENTER), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(ssb);
            } else if (i == 1) {
                // Read afresh into a local that shadows the field inside this branch only; the
                // profile branch below uses the field.
                AllFeaturesResponse allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(this).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
                Drawable myDrawable = getResources().getDrawable(R.drawable.ic_pantry);
                if (allFeaturesResponse != null && allFeaturesResponse.getResult().getNonFoodVersion()) {
                    myDrawable = getResources().getDrawable(R.drawable.ic_favorite);
                }

                if (currentTab == i) {
                    if (allFeaturesResponse != null && allFeaturesResponse.getResult().getNonFoodVersion()) {
                        myDrawable = getResources().getDrawable(R.drawable.ic_favorite_active);
                    } else {
                        myDrawable = getResources().getDrawable(R.drawable.ic_active_pantry);
                    }
                }
                // A disabled favourite list wins over both the normal and the active icon.
                if (!allFeaturesResponse.getResult().getFavoriteList()) {

                    if (allFeaturesResponse != null && allFeaturesResponse.getResult().getNonFoodVersion()) {
                        myDrawable = getResources().getDrawable(R.drawable.ic_favorite_light);
                    } else {
                        myDrawable = getResources().getDrawable(R.drawable.ic_pantry_light);
                    }

                }
                SpannableStringBuilder ssb = new SpannableStringBuilder(" ");
                myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
                ssb.setSpan(new ImageSpan(myDrawable, ImageSpan.ALIGN_CENTER), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(ssb);
            } else if (i == 2) {
                Drawable myDrawable = getResources().getDrawable(R.drawable.ic_search);
                if (currentTab == i) {
                    myDrawable = getResources().getDrawable(R.drawable.ic_active_search);
                }
                SpannableStringBuilder ssb = new SpannableStringBuilder(" ");
                myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
                ssb.setSpan(new ImageSpan(myDrawable, ImageSpan.ALIGN_CENTER), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(ssb);
            } else if (i == 3) {
                Drawable myDrawable = getResources().getDrawable(R.drawable.ic_history);
                if (currentTab == i) {
                    myDrawable = getResources().getDrawable(R.drawable.ic_active_history);
                }

                // History dims only when customer features exist and order history, invoice and
                // order tracking are all off. With no stored customer features it never dims.
                if (customerFeatures != null && (!customerFeatures.getResult().getCustomerFeatures().isOrderHistory() && !customerFeatures.getResult().getCustomerFeatures().isInvoice() && !customerFeatures.getResult().getCustomerFeatures().isOrderTracking())) {
                    myDrawable = getResources().getDrawable(R.drawable.ic_history_light);
                }

                SpannableStringBuilder ssb = new SpannableStringBuilder(" ");
                myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
                ssb.setSpan(new ImageSpan(myDrawable, ImageSpan.ALIGN_CENTER), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(ssb);

            } else if (i == 4) {

                Drawable myDrawable = getResources().getDrawable(R.drawable.ic_profile);
                if (currentTab == i) {
                    myDrawable = getResources().getDrawable(R.drawable.ic_active_profile);
                }
                // A hidden account gives the light profile icon, even for the active tab.
                if (!allFeaturesResponse.getResult().getShowAccount()) {
                    myDrawable = getResources().getDrawable(R.drawable.ic_profile_light);
                }
                SpannableStringBuilder ssb = new SpannableStringBuilder(" ");
                myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
                ssb.setSpan(new ImageSpan(myDrawable, ImageSpan.ALIGN_CENTER), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(ssb);


            }
        }

    }

    /**
     * Puts every bottom tab in its inactive state, resets the stored main and sub category ids to
     * 0 and sets the search text to "Search Item". It then decides which of tabs 1, 3 and 4 accept
     * taps, using the same switches that pick their light icons.
     */
    public void setTabView() {
        PreferenceHandler.writeInteger(this, "MAINCATEGORY", 0);
        PreferenceHandler.writeInteger(this, "SUBCATEGORY", 0);
        searchBarBtn.setText("Search Item");
        searchBar.setHint("Search Item");
        TabLayout tabLoayout = findViewById(R.id.tabLayout);
        for (int i = 0; i < 5; i++) {
            TabLayout.Tab tab = tabLoayout.getTabAt(i);
            if (i == 0) {

                Drawable myDrawable = getResources().getDrawable(R.drawable.ic_home);
                SpannableStringBuilder ssb = new SpannableStringBuilder(" ");
                myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
                ssb.setSpan(new ImageSpan(myDrawable, ImageSpan.ALIGN_CENTER), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(ssb);
            } else if (i == 1) {
                AllFeaturesResponse allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(this).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);

                Drawable myDrawable = getResources().getDrawable(R.drawable.ic_pantry);
                if (allFeaturesResponse != null && allFeaturesResponse.getResult().getNonFoodVersion()) {
                    myDrawable = getResources().getDrawable(R.drawable.ic_favorite);
                }

                if (!allFeaturesResponse.getResult().getFavoriteList()) {

                    if (allFeaturesResponse != null && allFeaturesResponse.getResult().getNonFoodVersion()) {
                        myDrawable = getResources().getDrawable(R.drawable.ic_favorite_light);
                    } else {
                        myDrawable = getResources().getDrawable(R.drawable.ic_pantry_light);
                    }
                }


                SpannableStringBuilder ssb = new SpannableStringBuilder(" ");
                myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
                ssb.setSpan(new ImageSpan(myDrawable, ImageSpan.ALIGN_CENTER), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(ssb);
            } else if (i == 2) {
                Drawable myDrawable = getResources().getDrawable(R.drawable.ic_search);
                SpannableStringBuilder ssb = new SpannableStringBuilder(" ");
                myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
                ssb.setSpan(new ImageSpan(myDrawable, ImageSpan.ALIGN_CENTER), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(ssb);
            } else if (i == 3) {


                Drawable myDrawable = getResources().getDrawable(R.drawable.ic_history);
                if (customerFeatures != null && (!customerFeatures.getResult().getCustomerFeatures().isOrderHistory() && !customerFeatures.getResult().getCustomerFeatures().isInvoice() && !customerFeatures.getResult().getCustomerFeatures().isOrderTracking()))

                    myDrawable = getResources().getDrawable(R.drawable.ic_history_light);

                SpannableStringBuilder ssb = new SpannableStringBuilder(" ");
                myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
                ssb.setSpan(new ImageSpan(myDrawable, ImageSpan.ALIGN_CENTER), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(ssb);
            } else if (i == 4) {
                Drawable myDrawable = getResources().getDrawable(R.drawable.ic_profile);

                AllFeaturesResponse allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(this).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
                if (!allFeaturesResponse.getResult().getShowAccount())
                    myDrawable = getResources().getDrawable(R.drawable.ic_profile_light);
                SpannableStringBuilder ssb = new SpannableStringBuilder(" ");
                myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
                ssb.setSpan(new ImageSpan(myDrawable, ImageSpan.ALIGN_CENTER), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(ssb);
            }
        }


        // Taps are blocked on the history tab when none of its three features is on, on the
        // favourite tab when favourite lists are off, and on the profile tab when accounts are
        // hidden. Otherwise they are re-enabled, so a changed feature takes effect on the next
        // call.
        if (customerFeatures != null && !customerFeatures.getResult().getCustomerFeatures().isOrderHistory() && !customerFeatures.getResult().getCustomerFeatures().isInvoice() && !customerFeatures.getResult().getCustomerFeatures().isOrderTracking()) {
            tabLoayout.getTabAt(3).view.setClickable(false);
        } else {
            tabLoayout.getTabAt(3).view.setClickable(true);
        }

        if (!allFeaturesResponse.getResult().getFavoriteList()) {
            tabLoayout.getTabAt(1).view.setClickable(false);
        } else {
            tabLoayout.getTabAt(1).view.setClickable(true);
        }

        if (!allFeaturesResponse.getResult().getShowAccount()) {
            tabLoayout.getTabAt(4).view.setClickable(false);
        } else {
            tabLoayout.getTabAt(4).view.setClickable(true);
        }

    }

    /**
     * Wires the on-screen search and barcode buttons. The search button opens SearchViewFragment
     * with the keyboard flag and the current default pantry flag; the scan button opens
     * BarcodeScanAllowPermissionFragment.
     */
    public void setSerchBar() {
        mSearchViewOnScreen = findViewById(R.id.search);
        mSearchViewOnScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment;
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromAddItemToDefaultPantry", isFromAddItemToDefaultPantry);
                bundle.putBoolean(Constants.KEYBOARD, true);

                    fragment = new SearchViewFragment();

                    fragment.setArguments(bundle);
                    replaceFragment(R.id.activity_main_container_frame, fragment, "SearchViewFragment", true, MainActivity.this);

            }
        });

        mScanBarOnScreen = findViewById(R.id.scanBarcode);
        mScanBarOnScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BarcodeScanAllowPermissionFragment barcodeScanFragment = new BarcodeScanAllowPermissionFragment();
                replaceFragment(R.id.activity_main_container_frame, barcodeScanFragment, "BarcodeScanAllowPermissionFragment", true, MainActivity.this);
            }
        });
    }

    /**
     * Called from the title click. isgetFavoriteList is set before the call so repeat taps are
     * ignored, and any answer or failure clears it.
     */
    private void getFavourriteList() {


        // Requests the customer's favourite lists with the stored id, 0 when absent. A non-empty
        // answer opens the list picker dialog. An empty or missing one shows txt_create_fav, or
        // txt_create_fav2 when the non-food switch is on.
        GetFavouriteListParam fav = new GetFavouriteListParam();
        fav.setCustomerID(PreferenceHandler.readInteger(this, PreferenceHandler.CUSTOMER_ID, 0));
        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(this,
                "https://api.orders.example/v1").create(ApiEndpointInterface.class);
        apiService.getFavouriteList(fav, new retrofit.Callback<GetFavouriteListResponse>() {
            @Override
            public void success(GetFavouriteListResponse getFavouriteListResponse, Response response) {
                isgetFavoriteList = false;

                if (getFavouriteListResponse.getResult() != null && getFavouriteListResponse.getResult().size() > 0) {

                    List<GetFavouriteListResponse.Result> favouriteLists = getFavouriteListResponse.getResult();

                    ShowFavouriteListAdapter showFavouriteListAdapter = new ShowFavouriteListAdapter(MainActivity.this, favouriteLists);
                    CommonUtils.showFavListDialog(MainActivity.this, showFavouriteListAdapter, new AddFavItemCallBack() {
                        @Override
                        public void addItemCart(AllFavouriteListAdapter favouritePantryActionListener, final int position, Integer quantity, Dialog dialog) {
                        }
                    });
                } else {
                    isgetFavoriteList = false;
                    AllFeaturesResponse allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(MainActivity.this).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
                    if (allFeaturesResponse.getResult().getNonFoodVersion()) {
                        showMessageDialog(MainActivity.this.getString(R.string.app_name), MainActivity.this.getString(R.string.txt_create_fav2));
                    } else {
                        showMessageDialog(MainActivity.this.getString(R.string.app_name), MainActivity.this.getString(R.string.txt_create_fav));
                    }

                }
            }


            @Override
            public void failure(RetrofitError error) {
                isgetFavoriteList = false;
                if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(MainActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (DialogUtils.isSessionExpired(error)) {
                    try {
                        error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(MainActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Only TrackOrder receives the selected order; on any other screen the selection is dropped.
     */
    public void onSelectOrderList(GetOrderHistoryResponse.Result item) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);


        if (fragment != null && fragment.getTag().equals(TrackOrder.class.getSimpleName())) {
            TrackOrder trackOrder = (TrackOrder) fragment;
            trackOrder.onSelectOrderList(item);
        }
    }

    /**
     * If SearchFragment is on top, the chosen list id is set on it and searchProducts runs again.
     * Otherwise "My Products", matched ignoring case, opens the default pantry and clears
     * isFavoriteList; any other name opens the pantry with the list's id and name as arguments and
     * sets the flag. The search view is then collapsed, and before the menu exists the catch
     * absorbs the null mSearchView.
     */
    public void onSelectFavList(Integer ID, String name) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);

        if (fragment != null && fragment.getTag().equals(SearchFragment.class.getSimpleName())) {
            SearchFragment searchFragment = (SearchFragment) fragment;

            searchFragment.favoriteListId = ID;
            searchFragment.searchProducts();

        } else {

            if (name.equalsIgnoreCase("My Products")) {
                isFavoriteList = false;
                replaceFragment(R.id.activity_main_container_frame, new PantryListFragment(), PantryListFragment.class.getSimpleName(), false, this);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.KEY_PANTRY_ID, ID);
                bundle.putString(Constants.KEY_PANTRY_NAME, name);
                Fragment fragoment = new PantryListFragment();
                fragoment.setArguments(bundle);
                isFavoriteList = true;
                replaceFragment(R.id.activity_main_container_frame, fragoment, PantryListFragment.class.getSimpleName(), true, this);
            }

            try {
                mSearchView.onActionViewCollapsed();
                setItemsVisibility(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Only the pantry list applies a chosen filter; on other screens it is ignored.
     */
    public void onSelectFilterList(Integer ID, String filterName) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);

        if (fragment != null && fragment.getTag().equals(PantryListFragment.class.getSimpleName())) {
            PantryListFragment pantryListFragment = (PantryListFragment) fragment;
            pantryListFragment.selectFilter(ID, filterName);

        }
    }

    /**
     * The recent-items icon and its click handler appear only when the favourite list switch is on
     * and either the title equals the order string or a favourite list is open. Example: the order
     * string as title with favourites on gives the icon, while favourites off clears it. Clearing
     * also removes the listener, so an earlier handler cannot fire under a new title.
     */
    public void setTitleBarTitle(String title) {

        if ((title.equalsIgnoreCase(this.getString(R.string.order)) || isFavoriteList) && allFeaturesResponse.getResult().getFavoriteList()) {
            titleBar.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_recent_items_icon, 0);
            titleBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isgetFavoriteList) {
                        isgetFavoriteList = true;
                        getFavourriteList();
                    }
                }
            });
        } else {
            titleBar.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            titleBar.setOnClickListener(null);
        }
        titleBar.setText(title);
    }

    /**
     * The top bar sits in a LinearLayout, so these methods resize it by weight. The full search
     * bar is 1.0 on tablets and 0.85 on phones, the search screen uses 1.6 or 1.0, setSearchBarTop
     * uses 1 or 0.65, and the hidden state uses 0.5.
     */
    public void showSearchBarTop() {
        searchBar.setVisibility(View.VISIBLE);
        searchBarBtn.setVisibility(View.VISIBLE);
        searchBarViewRel.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeTop.getLayoutParams();
        params.weight = Utilities.isTablet(this) ? 1.0f : 0.85f;
        relativeTop.setLayoutParams(params);
    }

    public void searchScreenSearchBar() {

        LinearLayout.LayoutParams checkParams = (LinearLayout.LayoutParams) relativeTop.getLayoutParams();
        checkParams.weight = Utilities.isTablet(this) ? 1.6f : 1.0f;
        relativeTop.setLayoutParams(checkParams);
    }

    public void hideSearchBarTop() {
        searchBar.setVisibility(View.GONE);
        searchBarBtn.setVisibility(View.GONE);
        searchBarViewRel.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeTop.getLayoutParams();
        params.weight = 0.5f;
        relativeTop.setLayoutParams(params);
    }

    public void setSearchBarTop() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeTop.getLayoutParams();
        params.weight = Utilities.isTablet(this) ? 1f : 0.65f;
        relativeTop.setLayoutParams(params);

    }

    /**
     * Gives the row weight 1 on tablets and 0.75 on phones. It then hides the row when customer
     * features exist, latest specials are off and categories are off globally.
     */
    public void showSecondaryTab() {
        LinearLayout.LayoutParams checkParams = (LinearLayout.LayoutParams) secondaryTab.getLayoutParams();
        checkParams.weight = Utilities.isTablet(this) ? 1f : 0.75f;
        secondaryTab.setLayoutParams(checkParams);

        if (customerFeatures != null && (!customerFeatures.getResult().getCustomerFeatures().isLatestSpecials()) && !allFeaturesResponse.getResult().getShowCategory()) {

            secondaryTab.setVisibility(View.GONE);
        } else {
            secondaryTab.setVisibility(View.VISIBLE);

        }

    }

    public void hideSecondaryTab() {
        secondaryTab.setVisibility(View.GONE);
    }

    /**
     * The title row gets weight 1.0 on tablets and 0.75 on phones before it is shown.
     */
    public void showTitleFilter() {
        LinearLayout.LayoutParams title = (LinearLayout.LayoutParams) titleFilter.getLayoutParams();
        title.weight = Utilities.isTablet(this) ? 1.0f : 0.75f;
        titleFilter.setLayoutParams(title);
        titleFilter.setVisibility(View.VISIBLE);
    }

    public void hideTitleFilter() {
        titleFilter.setVisibility(View.GONE);
    }

    /**
     * Focus must move to the field first, since the input method shows for the focused view.
     * SHOW_IMPLICIT lets the system decline to open the keyboard.
     */
    public void showSearchKeyboard() {
        searchBar.requestFocus();
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchBar, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Visible only when the global sort switch is present and true; the null checks also keep the
     * Boolean from being unboxed as null.
     */
    public void showSortButton() {
        this.sortBtn.setVisibility(allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().getSort() != null && allFeaturesResponse.getResult().getSort() ? View.VISIBLE : View.GONE);
    }

    public void hideSortButton() {
        this.sortBtn.setVisibility(View.GONE);
    }

    /**
     * Applies the same rule to the filter button, using the product classes switch.
     */
    public void showFilterButton() {

        this.filterBtn.setVisibility(allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().getShowProductClasses() != null && allFeaturesResponse.getResult().getShowProductClasses() ? View.VISIBLE : View.GONE);
    }

    public void hideFilterButton() {
        this.filterBtn.setVisibility(View.GONE);
    }

    public void showTabBar() {
        tabBarView.setVisibility(View.VISIBLE);
    }

    public void hideTabBar() {
        tabBarView.setVisibility((View.GONE));
    }

    public void showHeaderView() {
        headerView.setVisibility(View.VISIBLE);
    }

    public void hideHeaderView() {
        headerView.setVisibility(View.GONE);
    }

    /**
     * Each call creates a new full-screen translucent dialog and overwrites the field, so
     * hideProgress dismisses only the most recent one.
     */
    public void showProgressbar() {
        dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.show();
    }

    /**
     * Guarded against a missing menu, unlike showStatMenu below.
     */
    public void hideStatMenu() {
        if (menu != null) {
            menu.findItem(R.id.stat).setVisible(false);
        }
    }

    public void showStatMenu() {


        menu.findItem(R.id.stat).setVisible(true);
    }

    /**
     * This activity is the click listener for the header back icon and the latest specials button,
     * and onClick routes both. mCustomerFeatures is loaded here for the menu methods.
     */
    private void initializaUiComponents() {

        mSwitcher = findViewById(R.id.ViewSwitcher);
        imgBtnLatestSpecial = findViewById(R.id.imgBtnLatestSpecial);
        imgBack = findViewById(R.id.frag_header_back_icon);

        imgBtnLatestSpecial.setOnClickListener(this);
        imgBack.setOnClickListener(this);

        mCustomerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(this).readObjectFromSharedPreference("PEOPLE_PREFERENCES",
                PreferenceHandler.KEY_CUSTOMER_FAETURE);
    }

    /**
     * Only super is called, so getIntent() keeps the launch intent and the extras read in onCreate
     * are not refreshed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * The header fragment must already be in the layout, since its toolbar anchors the toggle.
     * syncState aligns the hamburger icon with the drawer's current state; the overridden
     * callbacks only pass through to super.
     */
    private void setDrawerLayout() {

        headerFragment = (HeaderFragment) getSupportFragmentManager().findFragmentById(R.id.activity_main_header_fragment);

        mDrawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(MainActivity.this, mDrawer, headerFragment.getToolbar(), R.string.app_name, R.string.app_name) {

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }
        };

        mDrawerToggle.setDrawerIndicatorEnabled(true); // true is for hamburger
        //False for back arrow
        mDrawer.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    private DrawerLayout mDrawer;

    /**
     * Toggles the start drawer: an open drawer closes and a closed one opens.
     */
    public void OpenCloseDrawer() {
        if (mDrawer.isDrawerOpen(Gravity.START)) {
            mDrawer.closeDrawer(Gravity.START);
        } else {
            mDrawer.openDrawer(Gravity.START);
        }
    }

    /**
     * Back first resets the chrome to the default browse layout, then lets the fragment on top
     * narrow it again, and only then decides navigation. It returns early on SearchFragment, at
     * the category subcategory level and after some exit prompts. An open drawer or latest
     * specials panel is closed before any screen change.
     */
    @Override
    public void onBackPressed() {
        isFavoriteList = false;
        hidePricesLabel();
        showSearchBarTop();
        showSecondaryTab();
        showTitleFilter();
        showTabBar();
        hideHeaderView();

        // showSecondaryTab above does not touch the buttons, so the feature rules are applied to
        // them again here. Retail users also lose the category button.
        if (customerFeatures != null)
            if (!customerFeatures.getResult().getCustomerFeatures().isLatestSpecials()) {

                latestBtn.setVisibility(View.GONE);
            }

        if (customerFeatures != null)
            if (customerFeatures.getResult().getCustomerDetails().get(0).isRetailUser()) {

                categoryBtn.setVisibility(View.GONE);
            }


        if (customerFeatures != null)
            if (!customerFeatures.getResult().getCustomerFeatures().isNewArrival()) {

                newArrivalBtn.setVisibility(View.GONE);
            }

        if ((latestBtn.getVisibility() == View.GONE) && (categoryBtn.getVisibility() == View.GONE) && (newArrivalBtn.getVisibility() == View.GONE)) {
            hideSecondaryTab();
        } else {
            showSecondaryTab();
        }

        // Compared as text ignoring case. Any value other than "true", including the empty
        // default, counts as false.
        String isParentWithoutChild = PreferenceHandler.readString(this, "IS_PARENT_WITHOUT_CHILD", "");

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);

        if (fragment != null) {
            // A date picker on top gets its own header and a bare layout without search, filters
            // or tab bar.
            if (fragment.getTag().equals(DatePickerFragment.class.getSimpleName())) {

                DatePickerFragment datePickerFragment = (DatePickerFragment) fragment;
                if (datePickerFragment.getTag().equals(DatePickerFragment.class.getSimpleName())) {
                    datePickerFragment.setHeader();
                }
                hideSearchBarTop();
                hideSecondaryTab();
                hideTitleFilter();
                showHeaderView();
                hideTabBar();
            }

        }

        // On SearchFragment, back only restores the search layout and returns; it never pops or
        // navigates.
        if (fragment != null && fragment.getTag().equals(SearchFragment.class.getSimpleName())) {
            hideSecondaryTab();
            hideTitleFilter();
            showTabBar();
            setSearchBarTop();
            return;
        }
        // Matched by the literal tag "BarcodeScanFragment". The chrome changes apply, and
        // navigation continues below.
        if (fragment != null && fragment.getTag().equals("BarcodeScanFragment")) {
            hideSecondaryTab();
            hideTitleFilter();
            showTabBar();
        }

        if (fragment != null && fragment.getTag().equals(ProfileFragment.class.getSimpleName())) {
            hideSearchBarTop();
            hideSecondaryTab();
            hideTitleFilter();
            showHeaderView();
            showTabBar();
        }
        // Profile and the customer lists go on to the rules below, so a rep at his root is asked
        // to exit and a rep on Profile returns to it.
        if (fragment != null) {
            // Customer list screens show only the header.
            if (fragment != null && ((fragment instanceof SalesRepCustomerFragment) || (fragment instanceof ChildCustomerFragment))) {
                hideSearchBarTop();
                hideSecondaryTab();
                hideTitleFilter();
                showHeaderView();
                hideTabBar();
            }

            // Leaving a product list hides the sort and filter buttons it showed.
            if (fragment != null && fragment.getTag().equals(ProductListFragment.class.getSimpleName())) {
                hideSortButton();
                hideFilterButton();
            }

            if (fragment != null && fragment.getTag().equals(GetCustomerCommentFragment.class.getSimpleName())) {
                hideSearchBarTop();
                hideSecondaryTab();
                hideTitleFilter();
                showHeaderView();
                hideTabBar();
            }

            // Order history and invoices restore the open search field instead of its collapsed
            // button.
            if (fragment != null && (fragment.getTag().equals(OrderHistoryFragment.class.getSimpleName()) || fragment.getTag().equals(InvoicesFragment.class.getSimpleName()))) {

                hideSecondaryTab();
                showTabBar();
                hideTitleFilter();
                hideHeaderView();
                hideSortButton();
                hideFilterButton();
                searchBarBtn.setVisibility(View.GONE);
                searchBar.setVisibility(View.VISIBLE);
                searchBarViewRel.setVisibility(View.VISIBLE);

            }

            if (fragment != null) {

                // categoriesFragment is the CategoriesFragment last reported through
                // setSelectedFragment, not the one looked up above. Back first leaves the
                // subcategory level. Only a parent account without children is then asked to exit.
                if (fragment.getTag().equals(CategoriesFragment.class.getSimpleName())) {
                    if (categoriesFragment.isSubcategoriesShowing()) {
                        categoriesFragment.showCategories();
                        return;
                    }
                    if (isParentWithoutChild.equalsIgnoreCase("true")) {

                        Utilities.getInstance(this).showDoubleOptionCustomAlertDialog(getString(R.string.app_name), getString(R.string.exit_app), new OnAlertDialogFragmentListener() {
                            @Override
                            public void onBackPress(int request_id) {

                            }

                            @Override
                            public void onPositiveButtonClick(int request_id) {
                                finish();
                            }

                            @Override
                            public void onNegativeButtonClick(int request_id) {

                            }

                            @Override
                            public void onNeutralizeButtonClick(int request_id) {

                            }

                            @Override
                            public void interfaceAttachError(int request_id, String message) {

                            }
                        }, 101);
                        return;
                    }
                }

                // An open drawer takes priority and is just closed.
                if (mDrawer.isDrawerOpen(Gravity.START)) {
                    mDrawer.closeDrawer(Gravity.START);
                } else if (isLatestSpecialOpen) {
                    // With the panel open, a date picker inside it is popped first. Otherwise the
                    // panel closes: toolbar and header return, the panel frame is popped, the
                    // switcher goes back to child 0, the drawer unlocks and the panel button
                    // reappears.
                    Fragment latestFrag = getSupportFragmentManager().findFragmentById(R.id.activity_main_latestFrag_frame);
                    if (latestFrag != null && (latestFrag instanceof DatePickerFragment)) {
                        onBackPress(R.id.activity_main_latestFrag_frame);
                    } else {
                        isLatestSpecialOpen = false;
                        ((HeaderFragment) getSupportFragmentManager()
                                .findFragmentById(R.id.activity_main_header_fragment)).setToolbarVisibility(true);
                        findViewById(R.id.headerLatestSpecial).setVisibility(View.GONE);
                        ((HeaderFragment) getSupportFragmentManager()
                                .findFragmentById(R.id.activity_main_header_fragment)).setHeaderVisibility(View.VISIBLE);
                        onBackPress(R.id.activity_main_latestFrag_frame);
                        // Clearing the animations makes the switch back instant instead of
                        // replaying the slide set by showHideLatestSpecial.
                        mSwitcher.setInAnimation(null);
                        mSwitcher.setOutAnimation(null);
                        mSwitcher.setDisplayedChild(0);
                        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        imgBtnLatestSpecial.setVisibility(View.VISIBLE);
                    }
                } else if (fragment instanceof GetCustomerCommentFragment) {
                    // From the comment screen, back goes to a fresh cart rather than popping.
                    replaceFragment(R.id.activity_main_container_frame, new MyCartFragment(), MyCartFragment.class.getSimpleName(), false, MainActivity.this);
                    try {
                        mSearchView.onActionViewCollapsed();
                        setItemsVisibility(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (!userType.equals(Constants.KEY_ROLE)) {
                    // In this branch, for roles other than KEY_ROLE, cart, date picker, detail,
                    // product list and search view screens pop one level. On phones, a customer
                    // list asks to exit, the pantry list pops its favourite list or returns to the
                    // rep's customer list, and top-level screens return to that list. Anything
                    // else is popped through the stored pantry list. On tablets, HomeActivity
                    // starts without this activity finishing.
                    if (fragment != null && ((fragment instanceof DatePickerFragment) || (fragment instanceof MyCartFragment) || (fragment instanceof ProductDetailFragment)
                            || (fragment instanceof OrderDetailFragment) || (fragment instanceof ProductListFragment) || (fragment instanceof SearchViewFragment))) {
                        onBackPress(R.id.activity_main_container_frame);
                        try {
                            mSearchView.onActionViewCollapsed();
                            setItemsVisibility(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!Utilities.isTablet(this)) {
                            if (fragment != null && ((fragment instanceof SalesRepCustomerFragment) || (fragment instanceof ChildCustomerFragment))) {
                                Utilities.getInstance(this).showDoubleOptionCustomAlertDialog(getString(R.string.app_name), getString(R.string.exit_app), new OnAlertDialogFragmentListener() {
                                    @Override
                                    public void onBackPress(int request_id) {

                                    }

                                    @Override
                                    public void onPositiveButtonClick(int request_id) {
                                        MainActivity.this.finish();
                                    }

                                    @Override
                                    public void onNegativeButtonClick(int request_id) {

                                    }

                                    @Override
                                    public void onNeutralizeButtonClick(int request_id) {

                                    }

                                    @Override
                                    public void interfaceAttachError(int request_id, String message) {

                                    }
                                }, 101);
                            } else {

                                if (fragment.getTag().equals(PantryListFragment.class.getSimpleName())) {
                                    if (pantryListFragment.isFromFavList()) {
                                        pantryListFragment.onBackPress(R.id.activity_main_container_frame);
                                    } else {
                                        replaceFragment(R.id.activity_main_container_frame, new SalesRepCustomerFragment(), SalesRepCustomerFragment.class.getSimpleName(), false, this);
                                        try {
                                            mSearchView.onActionViewCollapsed();
                                            setItemsVisibility(true);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                } else {
                                    if (fragment != null && ((fragment instanceof ProfileFragment) || (fragment instanceof OrderHistoryFragment) || (fragment instanceof FavouriteList)
                                            || (fragment instanceof CategoriesFragment) || (fragment instanceof InvoicesFragment))) {

                                        replaceFragment(R.id.activity_main_container_frame, new SalesRepCustomerFragment(), SalesRepCustomerFragment.class.getSimpleName(), false, this);

                                        try {
                                            mSearchView.onActionViewCollapsed();
                                            setItemsVisibility(true);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (pantryListFragment != null) {
                                        // Reached only when a pantry list has been reported;
                                        // without one, back does nothing on these screens.
                                        pantryListFragment.onBackPress(R.id.activity_main_container_frame);
                                    }


                                }
                            }
                        } else {
                            Intent intent = new Intent(this, HomeActivity.class);
                            startActivity(intent);
                        }


                    }
                } else if (fragment.getTag().equals(PantryListFragment.class.getSimpleName())) {
                    // For KEY_ROLE users on the pantry list, a favourite list pops back. A parent
                    // account is asked to exit only when it has no children; otherwise back does
                    // nothing for it. A non-parent account pops.
                    if (pantryListFragment.isFromFavList()) {
                        pantryListFragment.onBackPress(R.id.activity_main_container_frame);
                    } else {
                        if (PreferenceHandler.readBoolean(MainActivity.this, "IS_PARENT", false)) {

                            if (isParentWithoutChild.equalsIgnoreCase("true")) {
                                Utilities.getInstance(this).showDoubleOptionCustomAlertDialog(getString(R.string.app_name), getString(R.string.exit_app), new OnAlertDialogFragmentListener() {
                                    @Override
                                    public void onBackPress(int request_id) {

                                    }

                                    @Override
                                    public void onPositiveButtonClick(int request_id) {
                                        MainActivity.this.finish();
                                    }

                                    @Override
                                    public void onNegativeButtonClick(int request_id) {

                                    }

                                    @Override
                                    public void onNeutralizeButtonClick(int request_id) {

                                    }

                                    @Override
                                    public void interfaceAttachError(int request_id, String message) {

                                    }
                                }, 101);

                            }
                        } else
                            onBackPress(R.id.activity_main_container_frame);
                    }
                } else {
                    // For KEY_ROLE users elsewhere, a product detail pops. A parent account on a
                    // top-level screen is asked to exit when it has no children and otherwise
                    // stays put; every other case pops. The search view is collapsed on each path
                    // that does not return.
                    if (fragment != null && ((fragment instanceof ProductDetailFragment))) {
                        onBackPress(R.id.activity_main_container_frame);
                    } else {
                        if (PreferenceHandler.readBoolean(MainActivity.this, "IS_PARENT", false) && (fragment != null && ((fragment instanceof ProfileFragment) || (fragment instanceof OrderHistoryFragment) || (fragment instanceof FavouriteList)
                                || (fragment instanceof CategoriesFragment) || (fragment instanceof InvoicesFragment) || (fragment instanceof CommonPdfFragment) || (fragment instanceof TargetMarketingFragment) || (fragment instanceof WelcomeMessageFragment)))) {

                            if (isParentWithoutChild.equalsIgnoreCase("true")) {
                                Utilities.getInstance(this).showDoubleOptionCustomAlertDialog(getString(R.string.app_name), getString(R.string.exit_app), new OnAlertDialogFragmentListener() {
                                    @Override
                                    public void onBackPress(int request_id) {

                                    }

                                    @Override
                                    public void onPositiveButtonClick(int request_id) {
                                        MainActivity.this.finish();
                                    }

                                    @Override
                                    public void onNegativeButtonClick(int request_id) {

                                    }

                                    @Override
                                    public void onNeutralizeButtonClick(int request_id) {

                                    }

                                    @Override
                                    public void interfaceAttachError(int request_id, String message) {

                                    }
                                }, 101);
                                return;
                            }

                            try {
                                mSearchView.onActionViewCollapsed();
                                setItemsVisibility(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else
                            onBackPress(R.id.activity_main_container_frame);

                        try {
                            mSearchView.onActionViewCollapsed();
                            setItemsVisibility(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    productDateNotShown = false;
                }
            }
        }

    }

    /**
     * Building the menu also loads the first screen by role. KEY_ROLE users hide email and notes,
     * and a parent account starts on its child customer list while others get the side menu. Other
     * roles get the side menu on tablets without the advanced pantry, and the rep's customer list
     * otherwise.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.main2, menu);

        if (userType.equals(Constants.KEY_ROLE)) {
            isRepUser = false;
            this.menu.findItem(R.id.email).setVisible(false);
            this.menu.findItem(R.id.notes).setVisible(false);

            if (PreferenceHandler.readBoolean(MainActivity.this, "IS_PARENT", false)) {
                replaceFragment(R.id.activity_main_container_frame, new ChildCustomerFragment(), ChildCustomerFragment.class.getSimpleName(), false, this);
            } else {
                replaceFragment(R.id.activity_main_side_menu, mFragment, SideMenuFragment.class.getSimpleName(), false, this);
            }

        } else {
            isRepUser = true;
            if (Utilities.isTablet(this) && !allFeaturesResponse.getResult().getAdvancedPantry()) {
                replaceFragment(R.id.activity_main_side_menu, mFragment, SideMenuFragment.class.getSimpleName(), false, this);

            } else {
                replaceFragment(R.id.activity_main_container_frame, new SalesRepCustomerFragment(), SalesRepCustomerFragment.class.getSimpleName(), false,
                        this);
            }
        }

        // Items 2 and 4 are taken by position in main2, so reordering that menu resource changes
        // which items these lines control.
        MenuItem searchMenuItem = menu.getItem(2);
        searchMenuItem.setVisible(mCustomerFeatures != null && mCustomerFeatures.getResult().getCustomerFeatures().isSearchProduct());

        MenuItem optionsMenuItem = menu.getItem(4);
        optionsMenuItem.setVisible(mCustomerFeatures != null && mCustomerFeatures.getResult().getCustomerFeatures().isLatestSpecials() ? true : false);

        // With latest specials off, the options item is hidden and its flag cleared.
        if (mCustomerFeatures != null)
            if (!mCustomerFeatures.getResult().getCustomerFeatures().isLatestSpecials())
                hideOptionsMenu();

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The search view comes from the search item. Its searchable info is tied to this
        // activity's component, and the keyboard shows a search action.
        mSearchView = (SearchView) menu.findItem(R.id.search).getActionView();
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
        mSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // Opening the search view hides the other items and focuses it. On most screens it then
        // opens SearchViewFragment with the keyboard flag; on pantry lists, product lists and
        // customer lists it stays on the current screen.
        mSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setItemsVisibility(false);
                mSearchView.setFocusable(true);
                mSearchView.requestFocusFromTouch();

                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
                if (fragment != null && (!(fragment instanceof PantryListFragment) && (!(fragment instanceof ProductListFragment)))) {
                    if (!(fragment instanceof SalesRepCustomerFragment) && !(fragment instanceof ChildCustomerFragment)) {

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isFromAddItemToDefaultPantry", isFromAddItemToDefaultPantry);
                        bundle.putBoolean(Constants.KEYBOARD, true);
                        Fragment search = new SearchViewFragment();
                        search.setArguments(bundle);
                        replaceFragment(R.id.activity_main_container_frame, search, "SearchViewFragment", true, MainActivity.this);
                    }

                }
            }
        });

        // On close, the items come back unless the cart or comment screen is on top, where the
        // options item is hidden instead. Returning false lets SearchView carry out its normal
        // close.
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
                if (fragment != null && !(fragment instanceof MyCartFragment) && !(fragment instanceof GetCustomerCommentFragment)) {

                    isCartMenuIconVisible = true;
                    setItemsVisibility(true);

                } else {
                    hideOptionsMenu();
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Every item except search is touched only if its matching flag says the current screen wants
     * it, so hiding for search and showing again restores that screen's set. Example: with
     * isCartMenuIconVisible true, visible false hides the cart and visible true shows it; with the
     * flag false, the cart is left as it is. Items with no branch are left unchanged.
     */
    public void setItemsVisibility(boolean visible) {
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != menu.findItem(R.id.search)) {
                if (item.getItemId() == R.id.save) {
                    // Save also needs the customer's save order feature, so a screen's request is
                    // ignored while that feature is off.
                    if (isSaveMenuIconVisible && mCustomerFeatures != null && mCustomerFeatures.getResult().getCustomerFeatures().isSaveOrder())
                        item.setVisible(visible);
                } else if (item.getItemId() == R.id.copyPantry) {
                    if (isCopyMenuIconVisible && mCustomerFeatures != null && mCustomerFeatures.getResult().getCustomerFeatures().isCopyPantryEnabled())
                        item.setVisible(false);
                } else if (item.getItemId() == R.id.cart) {
                    if (isCartMenuIconVisible)
                        item.setVisible(visible);
                } else if (item.getItemId() == R.id.options) {
                    if (isLatestSpecialIconVisible && mCustomerFeatures != null && mCustomerFeatures.getResult().getCustomerFeatures().isLatestSpecials())
                        item.setVisible(false);
                } else if (item.getItemId() == R.id.logout) {
                    if (isLogoutMenuIconVisible)
                        item.setVisible(visible);
                } else if (item.getItemId() == R.id.search) {
                    if (isSearchMenuIconVisible)
                        item.setVisible(visible);
                }


            }
        }
    }

    public void hidePricesLabel() {
        pricesLabel.setVisibility(View.GONE);
    }

    public void showPricesLabel() {
        pricesLabel.setVisibility(View.GONE);
    }

    /**
     * Unlike hideMenuSaveIcon, this method and showMenuSearchIcon assume the menu exists.
     */
    public void showMenuSaveIcon() {
        isSaveMenuIconVisible = true;
        menu.findItem(R.id.save).setVisible(true);
    }

    public void showMenuSearchIcon() {
        isSearchMenuIconVisible = true;
        menu.findItem(R.id.search).setVisible(true);
    }

    public void showHideSearchIcon() {
        isSearchMenuIconVisible = false;
        if (menu != null) {
            menu.findItem(R.id.search).setVisible(false);
        }

    }

    public void showHelp() {
        if (menu != null) {
            menu.findItem(R.id.help).setVisible(false);
        }
    }

    public void hideHelp() {
        menu.findItem(R.id.help).setVisible(false);
    }

    public void showDownloadView() {
        if (menu != null) {
            menu.findItem(R.id.download).setVisible(true);
        }
    }

    public void hideDownloadView() {
        if (menu != null) {
            menu.findItem(R.id.download).setVisible(false);
        }
    }

    /**
     * With barcode scanning on, the search button gets weight 5 beside the scan button. Without
     * it, the weight is 9 and the scan button is removed. allFeaturesResponse must be loaded, and
     * nothing happens before setSerchBar has run.
     */
    public void showMenuSearchBar() {
        isSearchBarIconVisible = true;

        if (mSearchViewOnScreen != null) {
            mSearchViewOnScreen.setVisibility(View.VISIBLE);

            if (allFeaturesResponse.getResult().getEnableBarcodeScanning()) {
                mScanBarOnScreen.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSearchViewOnScreen.getLayoutParams();
                params.weight = 5;
                mSearchViewOnScreen.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSearchViewOnScreen.getLayoutParams();
                params.weight = 9;
                mSearchViewOnScreen.setLayoutParams(params);
                mScanBarOnScreen.setVisibility(View.GONE);
            }
        }
    }

    public void hideMenuSearchBar() {
        isSearchBarIconVisible = true;
        if (mSearchViewOnScreen != null) {
            mSearchViewOnScreen.setVisibility(View.GONE);
            mScanBarOnScreen.setVisibility(View.GONE);
        }

    }

    public void hideMenuSaveIcon() {
        isSaveMenuIconVisible = false;
        if (menu != null) {
            menu.findItem(R.id.save).setVisible(false);
        }
    }

    public void hideMenuCartIcon() {
        isCartMenuIconVisible = false;
        menu.findItem(R.id.cart).setVisible(false);
    }

    public void showCopyMenuIcon() {

        isCopyMenuIconVisible = true;
        if (menu != null) {
            menu.findItem(R.id.copyPantry).setVisible(true);
        }
    }

    public void showMenuCartIcon() {
        isCartMenuIconVisible = true;
        if (menu != null) {
            menu.findItem(R.id.cart).setVisible(true);
        }
    }

    public void showBarCodeIcon() {
        if (menu != null) {
            menu.findItem(R.id.scanBarcode).setVisible(true);
        }
    }

    public void hideBarCodeIcon() {
        if (menu != null) {
            menu.findItem(R.id.scanBarcode).setVisible(false);
        }
    }

    public void hideCopyMenuIcon() {
        isCopyMenuIconVisible = false;
        if (menu != null) {
            menu.findItem(R.id.copyPantry).setVisible(false);
        }
    }

    public void showOptionsMenu() {

        if (mCustomerFeatures != null)
            if (mCustomerFeatures.getResult() != null && mCustomerFeatures.getResult().getCustomerFeatures() != null && mCustomerFeatures.getResult().getCustomerFeatures().isLatestSpecials()) {
                isLatestSpecialIconVisible = false;
                if (menu != null)
                    menu.findItem(R.id.options).setVisible(false);
            }
    }

    public void hideOptionsMenu() {
        isLatestSpecialIconVisible = false;
        if (menu != null)
            menu.findItem(R.id.options).setVisible(false);
    }

    /**
     * The flag changes only when the menu exists, so a call made before the menu is built leaves
     * no trace.
     */
    public void showLogoutMenu() {
        if (menu != null) {
            isLogoutMenuIconVisible = true;
            menu.findItem(R.id.logout).setVisible(true);
        }
    }

    public void hideForwardMenu() {
        if (menu != null) {
            menu.findItem(R.id.right_icon).setVisible(false);
        }
    }

    public void showForwardMenu() {
        if (menu != null) {
            menu.findItem(R.id.right_icon).setVisible(true);
        }
    }

    public void hideLogoutMenu() {
        if (menu != null) {
            isLogoutMenuIconVisible = false;
            menu.findItem(R.id.logout).setVisible(false);
        }
    }

    /**
     * Renders the cart icon with a count badge into a bitmap. The counter layout is inflated off
     * screen, measured with no limits, laid out at that size and captured from its drawing cache.
     * A null or non-positive count leaves tvCounter as inflated.
     */
    private BitmapDrawable buildCounterDrawable(Integer count) {
        View view = LayoutInflater.from(this).inflate(R.layout.counter_menu_item, null);

        LayerDrawable icon = (LayerDrawable) getResources().getDrawable(R.drawable.ic_cart_counter);

        ImageView ivIcon = view.findViewById(R.id.ivIcon);
        ivIcon.setImageDrawable(icon);


        if (count != null && count > 0) {
            TextView tv = view.findViewById(R.id.tvCounter);


            tv.setText(String.valueOf(count));
        }

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        return new BitmapDrawable(getResources(), bitmap);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // LocationUtilClass asks for the permission through this activity.
        if (LocationUtilClass.getInstance() != null) {
            LocationUtilClass.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Up navigation closes this activity rather than moving back through fragments.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * The home button finishes the activity. Every other item falls through to super after its
     * case, so the returned value comes from the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            finish();
            return true;
        }

        switch (item.getItemId()) {
            // Only parent accounts get a fresh side menu fragment here; for others the item does
            // nothing.
            case R.id.right_icon:

                if (PreferenceHandler.readBoolean(MainActivity.this, "IS_PARENT", false)) {
                    replaceFragment(R.id.activity_main_side_menu, new SideMenuFragment(), SideMenuFragment.class.getSimpleName(), false, this);
                }

                break;

            // Copy and save are handled by whichever screen registered its listener; with none
            // registered, the tap is ignored.
            case R.id.copyPantry:
                if (onRightIconClick != null)
                    onRightIconClick.onRightClick();

                break;

            case R.id.save:
                if (onSaveRightIconClick != null)
                    onSaveRightIconClick.onSaveClick();

                break;

            // Picks the help page key from the screen on top. Example: OrderDetailFragment sends
            // "Reorder", CategoriesFragment sends "SearchPage", an unlisted screen sends
            // "DefaultPantry", and the cart or an empty container sends "cartPage". A failed
            // request shows nothing.
            case R.id.help:
                Fragment fragmentHandleClick = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);

                String page = "cartPage";
                if (fragmentHandleClick != null && !(fragmentHandleClick instanceof MyCartFragment)) {
                    if ((fragmentHandleClick instanceof PantryListFragment) || (fragmentHandleClick instanceof ProductListFragment) || (fragmentHandleClick instanceof ProductDetailFragment)) {
                        page = "DefaultPantry";
                    } else if (fragmentHandleClick instanceof SearchViewFragment || fragmentHandleClick instanceof CategoriesFragment) {
                        page = "SearchPage";
                    } else if (fragmentHandleClick instanceof OrderHistoryFragment) {
                        page = "OrderHistory";
                    } else if (fragmentHandleClick instanceof OrderDetailFragment) {
                        page = "Reorder";
                    } else {
                        page = "DefaultPantry";
                    }
                }

                RetroUtils.getHostAdapter(this, "https://api.orders.example/v1").create(ApiEndpointInterface.class).getHelpData(page, new retrofit.Callback<HelpResponse>() {
                    @Override
                    public void success(HelpResponse helpResponse, Response response) {
                        // The returned description is shown in a single-button dialog whose
                        // callbacks are empty.
                        Utilities.getInstance(MainActivity.this).showSingleOption_AlertDialog("Help", helpResponse.getDescription(), getString(R.string.ok), 0, new OnAlertDialogFragmentListener() {
                            @Override
                            public void onBackPress(int request_id) {

                            }

                            @Override
                            public void onPositiveButtonClick(int request_id) {

                            }

                            @Override
                            public void onNegativeButtonClick(int request_id) {

                            }

                            @Override
                            public void onNeutralizeButtonClick(int request_id) {

                            }

                            @Override
                            public void interfaceAttachError(int request_id, String message) {

                            }
                        }, 1);
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });

                break;

            // Sends the invoice id last given to setInvoiceID, 0 if none was given.
            case R.id.download:

                DialogUtils.sendInvoiceCopyPopup(this, getInvoiceID());

                break;

            case R.id.scanBarcode:
                BarcodeScanAllowPermissionFragment barcodeScanFragment = new BarcodeScanAllowPermissionFragment();
                replaceFragment(R.id.activity_main_container_frame, barcodeScanFragment, "BarcodeScanAllowPermissionFragment", true, MainActivity.this);

                break;


            case R.id.stat:
                MainActivity.this.GetStatement();
                break;

            // Feature data is re-read on each tap. A customer not on hold, judged by
            // getDebtorOnHold with the global allow-on-hold switch, goes straight to the cart.
            // Otherwise, including when customer details are missing, a customer allowed to browse
            // while on hold gets a toast and no cart, and anyone else goes to the cart too. The
            // count test only refreshes mSavedCurrentTime.
            case R.id.cart:

                // A new cart fragment is built on each tap and kept in mycartFragment for
                // setAddressId.
                mycartFragment = new MyCartFragment();

                mCustomerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(this).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);

                if (mCustomerFeatures != null && mCustomerFeatures.getResult() != null && mCustomerFeatures.getResult().getCustomerDetails() != null &&
                        mCustomerFeatures.getResult().getCustomerDetails().size() > 0 &&
                        !mCustomerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(this, allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {


                    if (count != null && count > 0) {
                        mSavedCurrentTime = PreferenceHandler.readLong(this, PreferenceHandler.KEY_SAVE_CURRENT_TIME, 0);

                        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isDatePickerEnabled()) {
                            replaceFragment(R.id.activity_main_container_frame, mycartFragment, MyCartFragment.class.getSimpleName(), true, MainActivity.this);

                        } else {
                            replaceFragment(R.id.activity_main_container_frame, mycartFragment, MyCartFragment.class.getSimpleName(), true, MainActivity.this);
                        }

                    } else {
                        replaceFragment(R.id.activity_main_container_frame, mycartFragment, MyCartFragment.class.getSimpleName(), true, MainActivity.this);
                    }


                } else {

                    if (mCustomerFeatures != null && mCustomerFeatures.getResult() != null && mCustomerFeatures.getResult().getCustomerFeatures() != null && mCustomerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                        showToast(getString(R.string.browsing_app), Toast.LENGTH_LONG);
                    } else {

                        if (count != null && count > 0) {
                            mSavedCurrentTime = PreferenceHandler.readLong(this, PreferenceHandler.KEY_SAVE_CURRENT_TIME, 0);

                            if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isDatePickerEnabled()) {
                                replaceFragment(R.id.activity_main_container_frame, mycartFragment, MyCartFragment.class.getSimpleName(), true, MainActivity.this);

                            } else {

                                replaceFragment(R.id.activity_main_container_frame, mycartFragment, MyCartFragment.class.getSimpleName(), true, MainActivity.this);

                            }

                        } else {
                            replaceFragment(R.id.activity_main_container_frame, mycartFragment, MyCartFragment.class.getSimpleName(), true, MainActivity.this);

                        }
                    }
                }
                break;

            // Opens the latest specials list in the main container, not in the sliding panel.
            case R.id.options:
                replaceFragment(R.id.activity_main_container_frame, new PantryListLatestSpecialFragment(), PantryListLatestSpecialFragment.class.getSimpleName(), false, this);
                break;

            // After confirmation, the saved time is removed, the login and parent flags are
            // cleared, and LoginActivity starts as this activity finishes.
            case R.id.logout:

                Utilities.getInstance(this).showDoubleOptionCustomAlertDialog(getString(R.string.app_name), getString(R.string.alert_logout), new OnAlertDialogFragmentListener() {
                    @Override
                    public void onBackPress(int request_id) {

                    }

                    @Override
                    public void onPositiveButtonClick(int request_id) {
                        PreferenceHandler.removeKey(MainActivity.this, PreferenceHandler.KEY_SAVE_CURRENT_TIME);
                        PreferenceHandler.writeBoolean(MainActivity.this, "IS_LOGIN", false);
                        PreferenceHandler.writeBoolean(MainActivity.this, "IS_PARENT", false);
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onNegativeButtonClick(int request_id) {

                    }

                    @Override
                    public void onNeutralizeButtonClick(int request_id) {

                    }

                    @Override
                    public void interfaceAttachError(int request_id, String message) {

                    }
                }, 1);

                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the header back icon, which takes the same path as the system back key, and the
     * latest specials button, which opens the panel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_header_back_icon:
                onBackPressed();
                break;

            case R.id.imgBtnLatestSpecial:
                showHideLatestSpecial(true);
                break;
        }
    }

    /**
     * Passes a new image URL to the side menu fragment created in onCreate. mFragment must
     * implement SideMenuView for the cast.
     */
    @Override
    public void update(String url) {
        SideMenuView fragment = (SideMenuView) this.mFragment;

        fragment.updateImage(url);

    }

    /**
     * count must not be null, since it is unboxed for the comparison. Example: 3 gives the badge
     * icon showing 3, while 0 or a negative value restores the plain cart icon.
     */
    public void setCartCount(Integer count) {
        this.count = count;
        if (count > 0)
            menu.findItem(R.id.cart).setIcon(buildCounterDrawable(count));
        else {
            menu.findItem(R.id.cart).setIcon(R.drawable.ic_if_cart);
        }
    }

    /**
     * Only the icon is reset. The stored count keeps its old value, which the cart menu branch
     * still reads.
     */
    public void clearCartCount() {
        menu.findItem(R.id.cart).setIcon(R.drawable.ic_if_cart);

    }

    /**
     * Locked closed means swipes cannot open the drawer; unlockDrawer restores swiping.
     */
    public void lockDrawer() {
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void unlockDrawer() {
        this.mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);


    }

    /**
     * All the product arguments are ignored: the top fragment is popped and a fresh cart replaces
     * it.
     */
    @Override
    public void showDatePickerDialog(GetProductListResponse.Product item, Integer quantity, double price, float salesDiscount, Integer maxQuantity, Integer definedPrice, boolean isDiscount, boolean isNew, boolean showQuickAdd, String pantryName, boolean showToolTip, String cameFromDefaultPantry, boolean isHold, Date deliveryDate, String date) {

        popFragment(R.id.activity_main_container_frame, this);
        productDateNotShown = false;
        replaceFragment(R.id.activity_main_container_frame, new MyCartFragment(), MyCartFragment.class.getSimpleName(), true, this);

    }


    /**
     * Of the view callbacks overridden from here on, only hideProgress, showLatestSpecialResult,
     * showMessage and setSelectedFragment do any work in this activity. Presenter calls to the
     * others have no effect here.
     */
    @Override
    public void incrementPage() {

    }

    @Override
    public void productAddedSuccessfully() {

    }

    @Override
    public void productAddedFavListSuccessfully() {

    }

    @Override
    public void noPantryExist(String message) {

    }

    @Override
    public void samePantryExist(String pantryName) {

    }

    @Override
    public void showAddProductFail(String message) {

    }

    @Override
    public void goToCartScreen() {

    }

    @Override
    public void noProduct() {

    }

    @Override
    public void searchedProductFound() {

    }

    @Override
    public void noSearchedProductFound() {

    }

    @Override
    public void onFailed(String message) {

    }

    /**
     * Dismisses the dialog from showProgressbar when one was created.
     */
    @Override
    public void hideProgress() {

        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void showGetFavListFail(String message) {

    }

    @Override
    public void showSendItemEnquiryMessage(String message) {

    }

    @Override
    public void onSelectProduct(Integer productId) {

    }


    @Override
    public void setAdapter(LatestSpecialAdapter adapter, LatestSpecialResponse.Result result) {
    }

    @Override
    public void setFilterAdapter(FilterAdapterLatestSpecial adapter) {

    }


    @Override
    public void showProgress() {
    }

    /**
     * The result is kept for the next time the panel opens. It is also pushed to the callback
     * registered through setLatestSpecialListener, if there is one.
     */
    @Override
    public void showLatestSpecialResult(final LatestSpecialResponse.Result latestSpecialResponse) {
        mLatestSpecialResult = latestSpecialResponse;
        if (mLatestSpecialCallBack != null)
            mLatestSpecialCallBack.update(latestSpecialResponse);
    }

    @Override
    public void getCount(Integer count) {
    }

    @Override
    public void setValue(int listSize, LatestSpecialResponse.LatestSpecial latestSpecialResponse) {

    }


    /**
     * Shown as a short toast through the base activity's showToast.
     */
    @Override
    public void showMessage(String message) {
        showToast(message, Toast.LENGTH_SHORT);

    }

    @Override
    public void showQuantityPopUP(LatestSpecialResponse.LatestSpecial latestSpecialResponse, int mHttpRequestOption, Integer count, Integer quantity, int action, Double value, Boolean isInTheOtherPantry, String pantryName, boolean typed) {
    }

    @Override
    public void showBuyInPopUp(final LatestSpecialResponse.LatestSpecial latestSpecialResponse, Integer quantity, float salesDiscount, Integer maxQuantity, Double position, int valueListId, Boolean isDefault, String pantryName) {
    }

    @Override
    public void deleteItemFromFavPantry(Integer productId, String pantryName, int whichDelete) {

    }


    @Override
    public void onDeleteSucces(int whichDelete) {

    }

    @Override
    public void setPantryListSorting(Integer[] integers, Integer mSortItemId) {

    }

    @Override
    public void spinnerChanged() {

    }

    @Override
    public void showDeleteSavedMessage(String message) {

    }

    @Override
    public void showFavPantryMessage() {

    }

    @Override
    public void amendSavedOrder() {

    }

    @Override
    public void amendOrderFail(String message) {

    }

    @Override
    public void unFavSuccess(int position) {

    }

    @Override
    public void addToFavList(LatestSpecialResponse.LatestSpecial which, int position) {

    }

    @Override
    public void removeFromFavList(LatestSpecialResponse.LatestSpecial which, int position) {

    }

    @Override
    public void addToCart(LatestSpecialResponse.LatestSpecial latestSpecialResponse, Integer quantity, float salesDiscount, Integer maxQuantity, Double position, int valueListId, Boolean isDefault, String pantryName) {

    }

    @Override
    public void showDatePicker(LatestSpecialResponse.LatestSpecial latestSpecialResult, Integer quantity, float salesDiscount, Integer maxQuantity, Double position, int valueListId, boolean isDiscount, Boolean isNew, String pantryName, boolean showToolTip) {
    }

    /**
     * Keeps the last callback given; a new call replaces it.
     */
    public void onCustomerListerner(CustomerView callback) {
        mCustomerView = callback;
    }

    @Override
    public void close() {

    }

    @Override
    public void noFilter() {

    }

    @Override
    public void selectFilter(Integer filterId, int i) {

    }

    @Override
    public void selectProduct(String prodcode) {

    }

    /**
     * Only categories and pantry list fragments are kept. Any other type is ignored, leaving the
     * earlier references in place.
     */
    @Override
    public void setSelectedFragment(Fragment fragment) {

        if (fragment instanceof CategoriesFragment) {
            this.categoriesFragment = (CategoriesFragment) fragment;
        } else if (fragment instanceof PantryListFragment) {
            this.pantryListFragment = (PantryListFragment) fragment;
        }


    }

    @Override
    public void sendItemEnquiry(String message, Integer productId) {

    }

    /**
     * The id goes to the field and to preferences under "ADDED_ADDRESS". Zero asks the cart to
     * load its address again, which needs mycartFragment; that field is assigned only when the
     * cart menu item was tapped.
     */
    public void setAddressId(Integer addressID) {
        this.addressID = addressID;

        PreferenceHandler.writeInteger(this, "ADDED_ADDRESS", addressID);
        if (addressID == 0) {
            mycartFragment.getAddress();
        }
    }

    /**
     * Loads both slide animations, then opens the panel when given true; false only sets the
     * animations. The slide-in disables the header back icon until it ends and then hides the
     * shadow view, so that icon cannot be tapped mid-slide.
     */
    private void showHideLatestSpecial(boolean showLatestSpecial) {
        Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        slideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                imgBack.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.shadow).setVisibility(View.GONE);
                imgBack.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        mSwitcher.setInAnimation(slideIn);
        mSwitcher.setOutAnimation(slideOut);

        if (showLatestSpecial) {
            isLatestSpecialOpen = true;
            // The panel receives the stored latest specials result as a serializable argument.
            PantryListLatestSpecialFragment latestSpecialFragment = new PantryListLatestSpecialFragment();
            Bundle args = new Bundle();
            args.putSerializable("LatestSpecial", mLatestSpecialResult);
            latestSpecialFragment.setArguments(args);
            replaceFragment(R.id.activity_main_latestFrag_frame, latestSpecialFragment, PantryListLatestSpecialFragment.class.getSimpleName(), false, this);

            headerFragment.setToolbarVisibility(false);
            LinearLayout headerLayout = findViewById(R.id.headerLatestSpecial);
            headerLayout.setVisibility(View.VISIBLE);
            // The empty click listener makes the header consume taps, so they do not reach the
            // views beneath it.
            headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    return;
                }
            });

            // Child 1 of the switcher is the panel. The button stays hidden and the drawer stays
            // locked until onBackPressed reverses these steps.
            mSwitcher.setDisplayedChild(1);
            imgBtnLatestSpecial.setVisibility(View.GONE);
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Shows get_statement_message with the app name as title, which hides the title line.
     */
    public void GetStatement() {

        showStatementDialog(getString(R.string.app_name), getString(R.string.get_statement_message));
    }

    /**
     * The layout depends on the message: the guest user check text uses dialog_help, and anything
     * else uses the single-button confirmation. The window background is made transparent so only
     * the layout's own background shows. A title equal to the app name is hidden but still set. A
     * view missing from the chosen layout is logged, and the dialog still shows.
     */
    public void showStatementDialog(String title, final String message) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (message.equals(getString(R.string.guestusercheck))) {
            dialog.setContentView(R.layout.dialog_help);
        } else {
            dialog.setContentView(R.layout.dialog_single_button_confirmation);
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        try {
            TextView alertTextTitle = dialog.findViewById(R.id.alertTittle);
            TextView alertDetails = dialog.findViewById(R.id.alertMsg);
            Button okBTNdetails = dialog.findViewById(R.id.btnOk);

            Typeface typeface = Typeface.createFromAsset(getAssets(), "Roboto-Light_0.ttf");
            okBTNdetails.setTypeface(typeface);

            okBTNdetails.setText(getString(R.string.i_understand));

            if (title.equals(getString(R.string.app_name)))
                alertTextTitle.setVisibility(View.GONE);


            alertTextTitle.setText(title.trim());
            alertDetails.setText(message.trim());

            // Confirming closes the dialog and opens PdfViewFragment, flagged as coming from a
            // statement request.
            okBTNdetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    Bundle bundle = new Bundle();
                    PdfViewFragment pdfViewFragment = new PdfViewFragment();
                    bundle.putBoolean("FromGetStatement", true);
                    pdfViewFragment.setArguments(bundle);
                    replaceFragment(R.id.activity_main_container_frame, pdfViewFragment, PdfViewFragment.class.getSimpleName(), true, MainActivity.this);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.show();
    }

    /**
     * Built the same way as showStatementDialog, but the button keeps its layout text and only
     * closes the dialog.
     */
    public void showMessageDialog(String title, final String message) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (message.equals(getString(R.string.guestusercheck))) {
            dialog.setContentView(R.layout.dialog_help);
        } else {
            dialog.setContentView(R.layout.dialog_single_button_confirmation);
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        try {
            TextView alertTextTitle = dialog.findViewById(R.id.alertTittle);
            TextView alertDetails = dialog.findViewById(R.id.alertMsg);
            Button okBTNdetails = dialog.findViewById(R.id.btnOk);

            Typeface typeface = Typeface.createFromAsset(getAssets(), "Roboto-Light_0.ttf");
            okBTNdetails.setTypeface(typeface);

            if (title.equals(getString(R.string.app_name)))
                alertTextTitle.setVisibility(View.GONE);


            alertTextTitle.setText(title.trim());
            alertDetails.setText(message.trim());

            okBTNdetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.show();
    }

    public Button getSearchBar() {
        return mSearchViewOnScreen;
    }

    public SearchView getSearchView() {
        return mSearchView;
    }

    /**
     * Holds one listener at a time; the last one registered receives each latest specials update.
     */
    public void setLatestSpecialListener(LatestSpecialCallBack callback) {
        mLatestSpecialCallBack = callback;
    }

    public void setInvoiceID(int mInvoiceId) {
        this.invoiceID = mInvoiceId;

    }

    public int getInvoiceID() {
        return invoiceID;
    }

    public void clearCustomerComment() {
        mResult = null;
    }

    public void setCustomerComment(GetCustomerCommentResponse.Result result) {
        this.mResult = result;
    }

    public GetCustomerCommentResponse.Result getCustomerComment() {
        return this.mResult;
    }


    /**
     * Implemented by the screen that owns the copy menu item. setOnRightIconClick keeps one at a
     * time, and the copyPantry case calls it.
     */
    public interface OnRightIconClick {
        void onRightClick();
    }

    private OnRightIconClick onRightIconClick;

    public void setOnRightIconClick(OnRightIconClick onRightIconClick) {
        this.onRightIconClick = onRightIconClick;
    }

    /**
     * Does the same for the save menu item through setOnSaveRightIconClick, which the save case
     * calls.
     */
    public interface OnSaveRightIconClick {
        void onSaveClick();
    }

    private OnSaveRightIconClick onSaveRightIconClick;

    public void setOnSaveRightIconClick(OnSaveRightIconClick onSaveRightIconClick) {
        this.onSaveRightIconClick = onSaveRightIconClick;
    }
}

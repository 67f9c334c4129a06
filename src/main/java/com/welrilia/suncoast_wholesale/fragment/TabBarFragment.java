/*
 * Builds a five-tab bottom bar whose tabs show only icons, and swaps the activity's main container
 * to a screen for each tab. setContentView inflates the layout and calls initializeViews. That
 * method creates the tabs, picks each icon from the selected index and from feature flags read
 * from shared preferences, and sets which tabs accept clicks. Selecting or reselecting a tab
 * stores its index and looks up search and filter widgets in the hosting activity. It then calls
 * setTabView to redraw every icon and reset the top buttons and two category preferences, before
 * showing the right search widget and navigating. selectedTab is the state that the icon code
 * shares with the listener.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;

/**
 * Keeps the bar's views and the last chosen index between callbacks. The activity widgets it
 * changes are found through getActivity, so the host activity's layout is expected to contain
 * those ids.
 */
public class TabBarFragment extends BaseFragment {
    /**
     * Root of the inflated layout. initializeViews searches it for the tab layout, so it must be
     * assigned before that call, which setContentView does.
     */
    private View mTabView;
    TabLayout tabLayout;
    ViewPager viewPager;
    private Handler mHandler;
    private final static int NAVIGATION_DELAY = 500;
    /**
     * Read by both icon builders to choose the active icon, so the home tab starts active. Only
     * the listener changes it, and it does so before calling setTabView.
     */
    private int selectedTab = 0; // Default selected tab index
    /**
     * This field and the three below point into the activity, not into mTabView. They stay null
     * until the first select or reselect callback assigns them.
     */
    private Button searchBarBtn;
    private EditText searchBar;
    private RelativeLayout searchBarViewRel;
    private ImageButton cancelButton;

    public TabBarFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates with a null parent, so the root's layout parameters are not resolved against
     * container. The views exist before initializeViews looks them up, and the returned view
     * becomes the fragment's content.
     */
    public View setContentView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        mTabView = inflater.inflate(R.layout.fragment_tab_bar, null);
        initializeViews();
        return mTabView;
    }

    private void setTabView() {
        // Both category keys go back to 0 on every tab change, so a category chosen on one screen
        // does not carry over to the next.
        PreferenceHandler.writeInteger(getActivity(), "MAINCATEGORY", 0);
        PreferenceHandler.writeInteger(getActivity(), "SUBCATEGORY", 0);
        searchBarBtn.setText("Search Item");
        searchBar.setHint("Search Item");

        // These three ids belong to the activity layout, not to mTabView. findViewById returns
        // null when they are absent, and the setTextColor calls below then throw.
        Button categoryButton = getActivity().findViewById(R.id.categorybtn);
        Button specialsButton = getActivity().findViewById(R.id.specials);
        Button newArrivalsButton = getActivity().findViewById(R.id.newArrivals);

        int tintColor = ContextCompat.getColor(getContext(), R.color.dark_blue);

        categoryButton.setTextColor(tintColor);
        // wrap and mutate give this drawable its own state, so the dark blue tint does not spread
        // to other users of the same resource.
        Drawable categoryDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.ic_category));
        DrawableCompat.setTint(categoryDrawable.mutate(), tintColor);
        // Bounds are required because setCompoundDrawables draws with the bounds it is given.
        // Without them the icon would have zero size.
        categoryDrawable.setBounds(0, 0, categoryDrawable.getIntrinsicWidth(), categoryDrawable.getIntrinsicHeight());
        categoryButton.setCompoundDrawables(categoryDrawable, null, null, null);

        specialsButton.setTextColor(tintColor);
        Drawable specialsDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.ic_heart));
        DrawableCompat.setTint(specialsDrawable.mutate(), tintColor);
        specialsDrawable.setBounds(0, 0, specialsDrawable.getIntrinsicWidth(), specialsDrawable.getIntrinsicHeight());
        specialsButton.setCompoundDrawables(specialsDrawable, null, null, null);

        newArrivalsButton.setTextColor(tintColor);
        Drawable newArrivalsDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.ic_specials_new));
        DrawableCompat.setTint(newArrivalsDrawable.mutate(), tintColor);
        newArrivalsDrawable.setBounds(0, 0, newArrivalsDrawable.getIntrinsicWidth(), newArrivalsDrawable.getIntrinsicHeight());
        newArrivalsButton.setCompoundDrawables(newArrivalsDrawable, null, null, null);

        // Refresh the tab icons for the current selection and enabled features
        GetCustomerFeatureResponse customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);

        // getTabAt(i) relies on the five tabs that initializeViews added. On a shorter bar it
        // returns null and tab.setText throws.
        for (int i = 0; i < 5; i++) { // Assuming 5 tabs
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Configure based on selection state or specific tab actions (if needed)
            if (i == 0) {
                Drawable icon=getContext().getResources().getDrawable(R.drawable.ic_home);
                if(selectedTab == i){
                    icon=getContext().getResources().getDrawable(R.drawable.ic_active_home);
                }
                // The icon is placed as a span over a one-space string, so the tab shows only the
                // picture. The bounds set next are what the span measures, so they must be set
                // before the tab text is replaced.
                SpannableStringBuilder ssb = new SpannableStringBuilder(" ");
                icon.setBounds(0,0,icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(icon, ImageSpan.ALIGN_CENTER);
                ssb.setSpan(span, 0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(ssb);
            }else if (i == 1) {
                // Tab 1 picks its icon in three steps, and each later step overrides the earlier
                // ones: a base icon from the non-food flag, the active icon if this tab is
                // selected, then the light icon if the favorite list is off.
                AllFeaturesResponse allFeaturesResponse= (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
                Drawable icon=null;
                // A null stored response takes the else branch, so this tab then shows ic_pantry,
                // or ic_active_pantry when selected.
                if(allFeaturesResponse!=null && allFeaturesResponse.getResult().getNonFoodVersion()){
                    icon=getContext().getResources().getDrawable(R.drawable.ic_favorite);

                }else {
                    icon=getContext().getResources().getDrawable(R.drawable.ic_pantry);
                }

                if(selectedTab == i){
                    if(allFeaturesResponse!=null && allFeaturesResponse.getResult().getNonFoodVersion()){
                        icon=getContext().getResources().getDrawable(R.drawable.ic_favorite_active);

                    }else {
                        icon=getContext().getResources().getDrawable(R.drawable.ic_active_pantry);
                    }
                }
                // Checked last, so it wins over the active icon. Example: with non-food true, tab
                // 1 selected and favorite list false, icon goes from ic_favorite to
                // ic_favorite_active to ic_favorite_light.
                if(allFeaturesResponse!=null && !allFeaturesResponse.getResult().getFavoriteList()){
                    if(allFeaturesResponse!=null && allFeaturesResponse.getResult().getNonFoodVersion()){
                        icon=getContext().getResources().getDrawable(R.drawable.ic_favorite_light);

                    }else {
                        icon=getContext().getResources().getDrawable(R.drawable.ic_pantry_light);
                    }
                }
                SpannableStringBuilder ssb = new SpannableStringBuilder(" ");
                icon.setBounds(0,0,icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(icon, ImageSpan.ALIGN_CENTER);
                ssb.setSpan(span, 0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(ssb);

            } else if (i == 2) {
                // No feature flag affects the search tab, so its icon depends only on selectedTab.
                Drawable icon = getContext().getResources().getDrawable(R.drawable.ic_search);
                if (selectedTab == i) {
                    icon = getContext().getResources().getDrawable(R.drawable.ic_active_search);
                }
                SpannableStringBuilder ssb = new SpannableStringBuilder(" ");
                icon.setBounds(0,0,icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(icon, ImageSpan.ALIGN_CENTER);
                ssb.setSpan(span, 0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(ssb);
            } else if (i == 3) {
                Drawable icon=getContext().getResources().getDrawable(R.drawable.ic_history);
                if(selectedTab == i){
                    icon=getContext().getResources().getDrawable(R.drawable.ic_active_history);

                }
                // The light history icon is used only when order history, invoice and order
                // tracking are all off. A null customerFeatures keeps the normal or active icon.
                if (customerFeatures != null && (!customerFeatures.getResult().getCustomerFeatures().isOrderHistory() &&!customerFeatures.getResult().getCustomerFeatures().isInvoice() && !customerFeatures.getResult().getCustomerFeatures().isOrderTracking())) {
                    icon=getContext().getResources().getDrawable(R.drawable.ic_history_light);

                }
                SpannableStringBuilder ssb = new SpannableStringBuilder(" ");
                icon.setBounds(0,0,icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(icon, ImageSpan.ALIGN_CENTER);
                ssb.setSpan(span, 0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(ssb);
            } else if (i == 4) {
                // The account flag is checked after the selection, so with showAccount false the
                // light profile icon shows even while tab 4 is active.
                Drawable icon=getContext().getResources().getDrawable(R.drawable.ic_profile);

                if(selectedTab == i){
                    icon=getContext().getResources().getDrawable(R.drawable.ic_active_profile);

                }
                AllFeaturesResponse allFeaturesResponse= (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
                if(allFeaturesResponse!=null && !allFeaturesResponse.getResult().getShowAccount() ){
                    icon=getContext().getResources().getDrawable(R.drawable.ic_profile_light);

                }
                SpannableStringBuilder ssb = new SpannableStringBuilder(" ");
                icon.setBounds(0,0,icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(icon, ImageSpan.ALIGN_CENTER);
                ssb.setSpan(span, 0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(ssb);
            }
        }
        // Tab 3 uses the same three-feature rule as its icon: if all are off its view stops taking
        // clicks, and otherwise it is made clickable again. A null customerFeatures means clickable.
        if (customerFeatures != null && (!customerFeatures.getResult().getCustomerFeatures().isOrderHistory() && !customerFeatures.getResult().getCustomerFeatures().isInvoice() && !customerFeatures.getResult().getCustomerFeatures().isOrderTracking())) {

            tabLayout.getTabAt(3).view.setClickable(false);
        }else {
            tabLayout.getTabAt(3).view.setClickable(true);

        }
        // Read again because the reads inside the loop were local to their branches. Tabs 1 and 4
        // use the same flags for clickability as for their light icons above.
        AllFeaturesResponse allFeaturesResponse= (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        if (allFeaturesResponse != null && (!allFeaturesResponse.getResult().getFavoriteList())) {

            // Stops clicks on the favorites tab while the favorite list is off. The else branch
            // restores them, so a later change of the flag takes effect on the next setTabView
            // call.
            tabLayout.getTabAt(1).view.setClickable(false);
        }else {
            tabLayout.getTabAt(1).view.setClickable(true);

        }
        if (allFeaturesResponse != null && (!allFeaturesResponse.getResult().getShowAccount())) {
            // Same rule for the profile tab, driven by showAccount.
            tabLayout.getTabAt(4).view.setClickable(false);
        }else {
            tabLayout.getTabAt(4).view.setClickable(true);

        }
    }
    /**
     * Creates the five tabs once, installs the selection listener and sets the initial
     * clickability of tabs 1, 3 and 4. The feature responses are read from shared preferences here,
     * so later changes to them show only after setTabView runs.
     */
    private void initializeViews() {
        // Every step below uses tabLayout, so the layout must contain this id.
        tabLayout = mTabView.findViewById(R.id.tabLayout);
        viewPager = mTabView.findViewById(R.id.viewPager);
        mHandler = new Handler();

        // Read once and used both for tab 3's icon and, after the listener is attached, for its
        // clickability.
        GetCustomerFeatureResponse customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);

        for (int i=0;i<5;i++){
            // newTab only builds the tab, and addTab at the end of each pass attaches it.
            // TabLayout itself selects the first tab added.
            TabLayout.Tab tab=tabLayout.newTab();
            if (i == 0) {
                Drawable icon=getContext().getResources().getDrawable(R.drawable.ic_home);
                if(selectedTab == i){
                    icon=getContext().getResources().getDrawable(R.drawable.ic_active_home);

                }
                SpannableStringBuilder ssb = new SpannableStringBuilder(" ");
                icon.setBounds(0,0,icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(icon, ImageSpan.ALIGN_CENTER);
                ssb.setSpan(span, 0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(ssb);
            } else if (i == 1) {
                // Same three-step precedence as in setTabView: the non-food flag picks the icon
                // pair, selection picks active, and an off favorite list forces the light icon.
                AllFeaturesResponse allFeaturesResponse= (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
                Drawable icon=null;
                if(allFeaturesResponse!=null && allFeaturesResponse.getResult().getNonFoodVersion()){
                    icon=getContext().getResources().getDrawable(R.drawable.ic_favorite);

                }else {
                    icon=getContext().getResources().getDrawable(R.drawable.ic_pantry);
                }
                if(selectedTab == i){
                    if(allFeaturesResponse!=null && allFeaturesResponse.getResult().getNonFoodVersion()){
                        icon=getContext().getResources().getDrawable(R.drawable.ic_favorite_active);
                    }else {
                        icon=getContext().getResources().getDrawable(R.drawable.ic_active_pantry);
                    }
                }
                if(allFeaturesResponse!=null && !allFeaturesResponse.getResult().getFavoriteList() ){
                    if(allFeaturesResponse!=null && allFeaturesResponse.getResult().getNonFoodVersion()){
                        icon=getContext().getResources().getDrawable(R.drawable.ic_favorite_light);
                    }else {
                        icon=getContext().getResources().getDrawable(R.drawable.ic_pantry_light);
                    }
                }
                SpannableStringBuilder ssb = new SpannableStringBuilder(" ");
                icon.setBounds(0,0,icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(icon, ImageSpan.ALIGN_CENTER);
                ssb.setSpan(span, 0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(ssb);
            }  else if (i == 2) {
                Drawable icon = getContext().getResources().getDrawable(R.drawable.ic_search);
                if (selectedTab == i) {
                    icon = getContext().getResources().getDrawable(R.drawable.ic_active_search);

                }
                SpannableStringBuilder ssb = new SpannableStringBuilder(" ");
                icon.setBounds(0,0,icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(icon, ImageSpan.ALIGN_CENTER);
                ssb.setSpan(span, 0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(ssb);
            } else if (i == 3) {
                Drawable icon=getContext().getResources().getDrawable(R.drawable.ic_history);
                if(selectedTab == i){
                    icon=getContext().getResources().getDrawable(R.drawable.ic_active_history);

                }
                // As in setTabView, the light icon overrides the active one when all three
                // history-related features are off.
                if (customerFeatures != null) {
                    if (customerFeatures != null && (!customerFeatures.getResult().getCustomerFeatures().isOrderHistory() && !customerFeatures.getResult().getCustomerFeatures().isInvoice() && !customerFeatures.getResult().getCustomerFeatures().isOrderTracking())) {
                        icon = getContext().getResources().getDrawable(R.drawable.ic_history_light);

                    }
                }
                SpannableStringBuilder ssb = new SpannableStringBuilder(" ");
                icon.setBounds(0,0,icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(icon, ImageSpan.ALIGN_CENTER);
                ssb.setSpan(span, 0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(ssb);
            } else if (i == 4) {
                // Same order as in setTabView: the light profile icon replaces the active one when
                // showAccount is false.
                Drawable icon=getContext().getResources().getDrawable(R.drawable.ic_profile);

                if(selectedTab == i){
                    icon=getContext().getResources().getDrawable(R.drawable.ic_active_profile);

                }
                AllFeaturesResponse allFeaturesResponse= (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
                if(allFeaturesResponse!=null && !allFeaturesResponse.getResult().getShowAccount() ){
                    icon=getContext().getResources().getDrawable(R.drawable.ic_profile_light);
                }
                SpannableStringBuilder ssb = new SpannableStringBuilder(" ");
                icon.setBounds(0,0,icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(icon, ImageSpan.ALIGN_CENTER);
                ssb.setSpan(span, 0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(ssb);
            }
            // The listener is attached only after this loop, so the automatic selection of tab 0
            // fires no callback. No screen is navigated to at start, and the activity widget
            // fields stay null until the user taps.
            tabLayout.addTab(tab);
        }
        // Select and reselect run the same steps. Reselect matters because tab 0 is already
        // selected at start, so a first tap on it arrives as a reselection, not a selection.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored so that setTabView draws the active icon on this tab.
                selectedTab=tab.getPosition();
                // These fields are assigned here, before setTabView runs. setTabView writes to
                // searchBarBtn and searchBar, so moving that call above these lookups leaves them
                // null on the first selection.
                searchBarBtn = getActivity().findViewById(R.id.categoryBtn);
                searchBar = getActivity().findViewById(R.id.category);
                searchBarViewRel = getActivity().findViewById(R.id.categoryRelView);
                cancelButton = getActivity().findViewById(R.id.cancel_button);
                Button filterButton = getActivity().findViewById(R.id.filterBtn);
                // Gives the filter button the same dark blue tint as the three top buttons in
                // setTabView. mutate keeps the tint off other uses of ic_filter.
                filterButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_blue));
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_filter);
                drawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(getActivity(), R.color.dark_blue));
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                filterButton.setCompoundDrawables(drawable, null, null, null);
                LinearLayout topTab = getActivity().findViewById(R.id.topTab);
                // topTab is hidden on every tab change. This class hides it but never shows it
                // again.
                topTab.setVisibility(View.GONE);
                // The order is fixed: the filter button is restyled and topTab is hidden first,
                // then setTabView resets icons and the top buttons. The search widgets are then
                // shown or hidden per tab.
                setSearchBarTop();
                setTabView();
                hideBarcodeIcon();
                searchBarBtn.setText("Search Item");
                // The cancel button is hidden on each change, so a cancel action shown on the
                // previous screen does not stay visible.
                cancelButton.setVisibility(View.GONE);
                // Tabs 0, 1 and 4 show the search button and hide the field and its container.
                // Tabs 2 and 3 do the reverse.
                switch (tab.getPosition()){
                    case 0:
                        searchBarBtn.setVisibility(View.VISIBLE);
                        searchBar.setVisibility(View.GONE);
                        searchBarViewRel.setVisibility(View.GONE);
                        // Each selection builds a new fragment instance, so no state from an
                        // earlier visit to this tab is reused.
                        navigateToNextScreen(new PantryListFragment());
                        break;
                    case 1:
                        searchBarBtn.setVisibility(View.VISIBLE);
                        searchBar.setVisibility(View.GONE);
                        searchBarViewRel.setVisibility(View.GONE);
                        navigateToNextScreen(new FavouriteList());
                        break;
                    case 2:
                        searchBarBtn.setVisibility(View.GONE);
                        searchBar.setVisibility(View.VISIBLE);
                        searchBarViewRel.setVisibility(View.VISIBLE);
                        navigateToNextScreen(new SearchFragment());
                        break;
                    // Tab 3 does not replace the container here. It selects the first tab of the
                    // activity's inner tab layout, and whatever listens there handles the rest. If
                    // that tab is already selected, TabLayout reports a reselection to those
                    // listeners instead.
                    case 3:
                        searchBarBtn.setVisibility(View.GONE);
                        searchBar.setVisibility(View.VISIBLE);
                        searchBarViewRel.setVisibility(View.VISIBLE);
                        // Select the first tab of the activity's inner tab layout
                        TabLayout simpleTabLayout = getActivity().findViewById(R.id.simpleTabLayout);
                        TabLayout.Tab innerTab = simpleTabLayout.getTabAt(0);
                        // getTabAt returns null when the inner layout has no tabs at all, and that
                        // case is skipped.
                        if (innerTab != null) {
                            innerTab.select();
                        }
                        break;
                    case 4:
                        searchBarBtn.setVisibility(View.VISIBLE);
                        searchBar.setVisibility(View.GONE);
                        searchBarViewRel.setVisibility(View.GONE);
                        navigateToNextScreen(new ProfileFragment());
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Assigns the same fields as onTabSelected. This is needed because a first tap on
                // the initially selected tab 0 reaches this method while they are still null.
                selectedTab=tab.getPosition();
                searchBarBtn=getActivity().findViewById(R.id.categoryBtn);
                searchBar=getActivity().findViewById(R.id.category);
                cancelButton=getActivity().findViewById(R.id.cancel_button);
                searchBarViewRel=getActivity().findViewById(R.id.categoryRelView);
                Button filterButton = getActivity().findViewById(R.id.filterBtn);
                filterButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_blue));
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_filter);
                drawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(getActivity(), R.color.dark_blue));
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                filterButton.setCompoundDrawables(drawable, null, null, null);
                LinearLayout topTab =getActivity().findViewById(R.id.topTab);
                topTab.setVisibility(View.GONE);
                setSearchBarTop();
                setTabView();
                hideBarcodeIcon();
                searchBarBtn.setText("Search Item");
                cancelButton.setVisibility(View.GONE);
                // Same per-position layout as onTabSelected, so tapping the current tab again
                // rebuilds its screen with a new fragment.
                switch (tab.getPosition()){
                    case 0:
                        searchBarBtn.setVisibility(View.VISIBLE);
                        searchBar.setVisibility(View.GONE);
                        searchBarViewRel.setVisibility(View.GONE);
                        navigateToNextScreen(new PantryListFragment());
                        break;
                    case 1:
                        searchBarBtn.setVisibility(View.VISIBLE);
                        searchBar.setVisibility(View.GONE);
                        searchBarViewRel.setVisibility(View.GONE);
                        navigateToNextScreen(new FavouriteList());
                        break;
                    case 2:
                        searchBarBtn.setVisibility(View.GONE);
                        searchBar.setVisibility(View.VISIBLE);
                        searchBarViewRel.setVisibility(View.VISIBLE);
                        navigateToNextScreen(new SearchFragment());
                        break;
                    case 3:
                        searchBarBtn.setVisibility(View.GONE);
                        searchBar.setVisibility(View.VISIBLE);
                        searchBarViewRel.setVisibility(View.VISIBLE);
                        TabLayout simpleTabLayout = getActivity().findViewById(R.id.simpleTabLayout);
                        // Unlike onTabSelected, this calls select directly on getTabAt(0), so the
                        // inner layout is expected to hold at least one tab.
                        simpleTabLayout.getTabAt(0).select();
                        break;
                    case 4:
                        searchBarBtn.setVisibility(View.VISIBLE);
                        searchBar.setVisibility(View.GONE);
                        searchBarViewRel.setVisibility(View.GONE);
                        navigateToNextScreen(new ProfileFragment());
                        break;
                }
            }
        });
        // This sets the initial clickability of tab 3. Tabs 1 and 4 follow below, by the same rules
        // as in setTabView.
        if (customerFeatures != null && (!customerFeatures.getResult().getCustomerFeatures().isOrderHistory() && !customerFeatures.getResult().getCustomerFeatures().isInvoice() && !customerFeatures.getResult().getCustomerFeatures().isOrderTracking())) {
            tabLayout.getTabAt(3).view.setClickable(false);
        } else {
            tabLayout.getTabAt(3).view.setClickable(true);
        }

        // A null response leaves tabs 1 and 4 clickable, which matches the normal icons chosen for
        // them in the loop above.
        AllFeaturesResponse allFeaturesResponse= (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        if (allFeaturesResponse != null && !allFeaturesResponse.getResult().getFavoriteList()) {
            tabLayout.getTabAt(1).view.setClickable(false);
        } else {
            tabLayout.getTabAt(1).view.setClickable(true);
        }
        if (allFeaturesResponse != null && !allFeaturesResponse.getResult().getShowAccount()) {
            tabLayout.getTabAt(4).view.setClickable(false);
        } else {
            tabLayout.getTabAt(4).view.setClickable(true);
        }

    }

    // This will take us to the next screen
    private void navigateToNextScreen(Fragment fragment) {
        // Every tab screen goes into the same container view, tagged with its simple class name,
        // for example "ProfileFragment" for tab 4.
        replaceFragment(R.id.activity_main_container_frame, fragment, fragment.getClass().getSimpleName(), false, getActivity());
    }
}

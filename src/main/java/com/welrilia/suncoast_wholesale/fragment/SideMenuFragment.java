/*
 * Builds the drawer from a fixed array of labels and maps each list position to a new fragment
 * that replaces the main container; the drawer is closed after every tap. When the view is created
 * while the main container holds no fragment, position 0 is opened, so the first launch lands on
 * the pantry. The label order in MENU_ITEMS must match the case numbers in openScreen.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.SideMenuView;

/**
 * The drawer menu. Each entry opens its screen in the content container. When the side menu is
 * added and the content container is still empty, the default pantry is opened there.
 */
public class SideMenuFragment extends BaseFragment implements SideMenuView {

    /**
     * An index in this array is the position handed to openScreen: for example, index 3, Invoices,
     * reaches case 3 and opens InvoicesFragment.
     */
    private static final String[] MENU_ITEMS = {"Home", "Favourites", "Order History", "Invoices", "Profile", "Notifications"};

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_side_menu, container, false);
        TextView userName = view.findViewById(R.id.txtUserName);
        userName.setText(PreferenceHandler.readString(getActivity(), "USER_NAME", ""));
        ListView listView = view.findViewById(R.id.frag_side_menu_listView);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, MENU_ITEMS));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The screen is replaced first and the drawer is then toggled, only when the host
                // is MainActivity.
                openScreen(position);
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).OpenCloseDrawer();
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Checking for an existing fragment keeps a recreated drawer from replacing the screen
        // that is already showing.
        if (getActivity() != null && getActivity().getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame) == null) {
            openScreen(0);
        }
    }

    private void openScreen(int position) {
        Fragment fragment;
        switch (position) {
            case 1:
                fragment = new FavouriteList();
                break;
            case 2:
                fragment = new OrderHistoryFragment();
                break;
            case 3:
                fragment = new InvoicesFragment();
                break;
            case 4:
                fragment = new ProfileFragment();
                break;
            case 5:
                fragment = new NotificationFragment();
                break;
            // Position 0, and any index without its own case, falls back to the pantry list.
            default:
                fragment = new PantryListFragment();
                break;
        }
        // A new fragment instance is created on every tap and tagged with its simple class name.
        replaceFragment(R.id.activity_main_container_frame, fragment, fragment.getClass().getSimpleName(), false, getActivity());
    }

    /**
     * Ignores the URL; this menu displays no image.
     */
    @Override
    public void updateImage(String url) {
    }
}

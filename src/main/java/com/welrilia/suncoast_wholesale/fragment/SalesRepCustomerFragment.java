/*
 * Lists customers fetched through LoginPresentorImpl and, when a row is tapped, asks the same
 * presenter to select that customer. The presenter reports back through onCustomerSelected, which
 * restores MainActivity's tab bar, secondary tab and title filter and replaces the main container
 * with PantryListFragment. The presenter is created in setContentView and is used for both the
 * load and the select calls. Subclasses can supply another layout through layout(), and a
 * ChildCustomerFragment instance switches the fetch to child customers.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.LoginPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.CustomerListAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.presentor.LoginPresentor;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.CustomerView;

import java.util.List;

/**
 * The sales rep's customers. Choosing one stores it as CUSTOMER_ID with its features and opens its
 * pantry. The tabs stay hidden until a customer is chosen.
 */
public class SalesRepCustomerFragment extends BaseFragment implements CustomerView.CustomerListView {

    private RecyclerView mRecyclerView;
    private TextView mNoData;
    protected LoginPresentor mPresentor;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // layout() is called before any field is set, so an override must return a layout that
        // holds rvCustomerList and txtNoData.
        View view = inflater.inflate(layout(), container, false);
        mRecyclerView = view.findViewById(R.id.rvCustomerList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNoData = view.findViewById(R.id.txtNoData);
        mPresentor = new LoginPresentorImpl(getActivity(), this);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onCustomerListerner(this);
        }
        // The flag is true only for ChildCustomerFragment instances, which makes the presenter
        // fetch a parent's child customers instead of a sales rep's.
        mPresentor.getCustomers(this instanceof ChildCustomerFragment);
        return view;
    }

    protected int layout() {
        return R.layout.frag_select_customer;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.hideTabBar();
            activity.hideSecondaryTab();
            activity.hideTitleFilter();
        }
    }

    @Override
    public void showCustomers(List<GetCustomerFeatureResponse.CustomerDetail> customers, String message) {
        // A null or empty list shows the presenter's message in place of rows; any adapter bound
        // earlier is left as it was.
        if (customers == null || customers.isEmpty()) {
            noCustomers(message);
            return;
        }
        mRecyclerView.setAdapter(new CustomerListAdapter(customers, new CustomerListAdapter.OnCustomerClick() {
            @Override
            public void onCustomerClick(GetCustomerFeatureResponse.CustomerDetail customer) {
                // Only the customer ID is passed, and the outcome comes back through
                // onCustomerSelected.
                mPresentor.selectCustomer(customer.getCustomerID());
            }
        }));
    }

    protected void noCustomers(String message) {
        mNoData.setText(message);
        mNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCustomerSelected() {
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.showTabBar();
            activity.showSecondaryTab();
            activity.showTitleFilter();
        }
        // Opens the chosen customer's pantry in the main container, replacing this list.
        replaceFragment(R.id.activity_main_container_frame, new PantryListFragment(), PantryListFragment.class.getSimpleName(), false, getActivity());
    }

    @Override
    public void showMessage(String message) {
        Utilities.getInstance(getActivity()).showToast(message, Toast.LENGTH_LONG);
    }
}

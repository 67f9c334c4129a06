package com.welrilia.suncoast_wholesale.fragment;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

/**
 * The child customers of a parent account, chosen like a rep's customers. A parent without
 * children goes on with its own account (IS_PARENT_WITHOUT_CHILD "true").
 */
public class ChildCustomerFragment extends SalesRepCustomerFragment {

    @Override
    protected int layout() {
        return R.layout.frag_child_customer;
    }

    @Override
    protected void noCustomers(String message) {
        PreferenceHandler.writeString(getActivity(), "IS_PARENT_WITHOUT_CHILD", "true");
        mPresentor.selectCustomer(PreferenceHandler.readInteger(getActivity(), PreferenceHandler.CUSTOMER_ID, 0));
    }
}

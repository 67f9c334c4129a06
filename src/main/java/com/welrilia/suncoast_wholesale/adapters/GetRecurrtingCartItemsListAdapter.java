package com.welrilia.suncoast_wholesale.adapters;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.view.MyCartView;

import java.util.List;

/**
 * The items of the recurring order: the cart's rows, whose bin removes the recurring line.
 */
public class GetRecurrtingCartItemsListAdapter extends GetAllCartItemsListAdapter {

    public GetRecurrtingCartItemsListAdapter(Activity activity, List<GetTempCartItemsResponse.CartItem> cartItems, MyCartView view) {
        super(activity, cartItems, view);
    }

    @Override
    protected void delete(GetTempCartItemsResponse.CartItem cartItem) {
        view.deleteRecItem(cartItem.getRecurrProdID());
    }
}

/*
 * Callback that receives a favourite-list adapter, a row position, a quantity and an open Dialog.
 */
package com.welrilia.suncoast_wholesale.view;

import android.app.Dialog;

import com.welrilia.suncoast_wholesale.adapters.AllFavouriteListAdapter;

public interface AddFavItemCallBack {

    void addItemCart(AllFavouriteListAdapter favouritePantryActionListener, int position, Integer quantity, Dialog dialog);
}

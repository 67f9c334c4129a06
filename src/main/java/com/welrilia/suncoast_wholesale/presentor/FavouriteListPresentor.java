/*
 * Contract for the favourites screen: load the lists and saved orders, and remove one item.
 * Outcomes come back through the nested listener interfaces, and the removal outcome carries an
 * adapter position.
 */
package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;

import java.util.List;

public interface FavouriteListPresentor {

    void getFavouriteList();

    void getSavedOrders();

    void unFavoriteItem(Integer pantryListId, Integer productId, int position);

    interface onUnFavorite {

        void onUnFavoriteSuccess(int adapterPosition);

        void onUnFavoriteFailure(String message);
    }

    interface OnSavedOrders {

        void onSavedOrders(List<GetOrderHistoryResponse.Result> savedOrders);
    }
}

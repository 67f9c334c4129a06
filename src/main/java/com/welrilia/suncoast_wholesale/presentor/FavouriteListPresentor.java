package com.welrilia.suncoast_wholesale.presentor;

public interface FavouriteListPresentor {

    void getFavouriteList();

    void getSavedOrders();

    void unFavoriteItem(Integer pantryListId, Integer productId, int position);

    interface onUnFavorite {

        void onUnFavoriteSuccess(int adapterPosition);

        void onUnFavoriteFailure(String message);
    }
}

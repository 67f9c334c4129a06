package com.welrilia.suncoast_wholesale.presentor;

public interface FavouriteListPresentor {

    void getFavouriteList();

    interface onUnFavorite {

        void onUnFavoriteSuccess(int adapterPosition);

        void onUnFavoriteFailure(String message);
    }
}

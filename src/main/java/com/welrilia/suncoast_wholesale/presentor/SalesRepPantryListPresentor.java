package com.welrilia.suncoast_wholesale.presentor;

public interface SalesRepPantryListPresentor {

    void getCartCount();

    interface OnCartCountCompleted {

        void onCartCountSuccessfully(Integer count);
    }
}

/*
 * Declares only the listener for adding a special price, with success and failure.
 */
package com.welrilia.suncoast_wholesale.presentor;

public interface SideViewListPresentor {

    interface OnAddSpecialPriceCompleted {

        void onAddSpecialPriceSuccess(String message);

        void onAddSpecialPriceFail(String message);
    }
}

/*
 * Declares only a cart-count listener, reporting a count without a price.
 */
package com.welrilia.suncoast_wholesale.presentor;

public interface SalesRepPantryListPresentor {

    interface OnCartCountCompleted {

        void onCartCountSuccessfully(Integer count);
    }
}

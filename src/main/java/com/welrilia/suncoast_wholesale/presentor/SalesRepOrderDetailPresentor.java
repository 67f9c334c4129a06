/*
 * Listener contracts only, for a sales rep's order detail: line items, placing the order, and a
 * cart count that, unlike the one in OrderDetailPresentor, also carries the total price.
 */
package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetOrderDetailResponse;

import java.util.List;

public interface SalesRepOrderDetailPresentor {

    interface OnGetCartListItems {

        void onSuccesfully(List<GetOrderDetailResponse.Result> items);

        void onFail(String message);
    }

    interface OnOrderPlaceSuccessfully {

        void onPlaceOrderSuccessfully();

        void onPlaceOrderFail(String message);
    }

    interface OnCartCountCompleted {

        void onCartCountSuccessfully(Integer count, Double totalPrice);
    }
}

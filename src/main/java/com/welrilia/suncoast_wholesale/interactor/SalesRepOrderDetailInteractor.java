/*
 * Declares order detail calls with the same parameters as OrderDetailInteractor: item load,
 * reorder and cart count, each answered by a SalesRepOrderDetailPresentor callback. It also
 * declares a call that adds a special price.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.AddSpecialPriceParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailParam;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.presentor.SalesRepOrderDetailPresentor;
import com.welrilia.suncoast_wholesale.presentor.SideViewListPresentor;

public interface SalesRepOrderDetailInteractor {

    void getOrderDetail(Activity activity, GetOrderDetailParam getOrderDetailParam, SalesRepOrderDetailPresentor.OnGetCartListItems onGetCartListItems);

    void reOrder(Activity activity, ReorderParam reorderParam, SalesRepOrderDetailPresentor.OnOrderPlaceSuccessfully onGetCartListItems);

    void getCartCount(Activity activity, GetCartCountParam getCartCountParam, SalesRepOrderDetailPresentor.OnCartCountCompleted onCartCountCompleted);

    /**
     * The special-price result arrives through SideViewListPresentor's callback, not through
     * SalesRepOrderDetailPresentor's.
     */
    void addSpecialPrice(Activity activity, AddSpecialPriceParam specialPriceParam, SideViewListPresentor.OnAddSpecialPriceCompleted onAddSpecialPriceCompleted);
}

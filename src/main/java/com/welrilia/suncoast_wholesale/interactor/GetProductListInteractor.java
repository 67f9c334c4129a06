/*
 * Declares the product-list back-end calls. Each of the sixteen methods takes an activity, a
 * request object and a callback from ProductListPresenter or FavouriteListPresentor that receives
 * the outcome, so none returns a value. Eight of them share ProductListPresenter.OnComplete. Cart
 * count, sort order, saved-order deletion and amendment, enquiries, recurring items, unfavouriting
 * and saved orders each have their own callback type.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.AddUpdateItemRecurringOrderParam;
import com.welrilia.suncoast_wholesale.model.AddUpdatePantryListParam;
import com.welrilia.suncoast_wholesale.model.DeleteItemFromPantryParam;
import com.welrilia.suncoast_wholesale.model.DeleteSavedOrderParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetDefaultPantryListModel;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryParam;
import com.welrilia.suncoast_wholesale.model.GetProductListParam;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.model.SendItemEnquiryParam;
import com.welrilia.suncoast_wholesale.model.SetPantryItemsSortOrderParams;
import com.welrilia.suncoast_wholesale.presentor.FavouriteListPresentor;
import com.welrilia.suncoast_wholesale.presentor.ProductListPresenter;

public interface GetProductListInteractor {

    /**
     * isBarcodeScan tells the implementation that the parameters come from a scanned barcode.
     */
    void getProducts(Activity context, GetProductListParam params, ProductListPresenter.OnComplete onComplete, boolean isBarcodeScan);

    void getFilter(Activity context, ProductListPresenter.OnComplete onComplete);

    /**
     * An overload for the default pantry list that takes GetDefaultPantryListModel instead of the
     * general product-list parameters.
     */
    void getProducts(Activity context, GetDefaultPantryListModel getProductListParam, ProductListPresenter.OnComplete onComplete);

    void addProductToCart(Activity context, AddProductToCartParam addProductToCartParam, ProductListPresenter.OnComplete onComplete);

    void addProductToFavList(Activity context, AddProductToFavParam addProductToFavParam, ProductListPresenter.OnComplete onComplete);

    /**
     * productID is passed beside the list request, separately from its parameters.
     */
    void getAllLists(Activity context, GetFavouriteListParam params, ProductListPresenter.OnComplete onComplete, Integer productID);

    void addUpdateFavourite(Activity context, AddUpdatePantryListParam addUpdatePantryListParam, ProductListPresenter.OnComplete onComplete);

    void getCartCount(Activity context, GetCartCountParam getCartCountParam, ProductListPresenter.OnCartCountCompleted onCartCountCompleted);

    void setPantryItemsSortOrder(Activity context, SetPantryItemsSortOrderParams setPantryItemsSortOrderParams, ProductListPresenter.OnSetPantryItemsSortOrder onSetPantryItemsSortOrder);

    void deleteSavedOrder(Activity context, DeleteSavedOrderParam deleteSavedOrderParam, ProductListPresenter.OnDeleteSavedOrderCompleted onDeleteSavedOrderCompleted);

    void sendItemEnquiy(Activity context, SendItemEnquiryParam sendItemEnquiryParam, ProductListPresenter.OnSendEnquiryCompleted onSendEnquiryCompleted);

    void amendSavedOrder(Activity context, ReorderParam reorderParam, ProductListPresenter.OnAmendSavedOrderSuccessfully onAmendSavedOrderSuccessfully);

    /**
     * adapterPosition is the list row of the item and is passed along with the request.
     */
    void deleteItemFromFavPantry(Activity context, DeleteItemFromPantryParam deleteItemFromPantryParam, ProductListPresenter.OnComplete onComplete, int adapterPosition);

    void addupdateItemRecurringOrder(Activity context, AddUpdateItemRecurringOrderParam addUpdateItemRecurringOrderParam, ProductListPresenter.OnAddUpdateRecurringCartListItems onGetCartListItems);

    /**
     * Unlike the removal above, this takes a FragmentActivity and reports through
     * FavouriteListPresentor's callback.
     */
    void unFavoriteItem(FragmentActivity context, DeleteItemFromPantryParam deleteItemFromPantryParam, FavouriteListPresentor.onUnFavorite onComplete, int adapterPosition);

    /**
     * Saved orders are requested with the order-history parameters.
     */
    void getSavedOrders(Activity context, GetOrderHistoryParam getOrderHistoryParam, FavouriteListPresentor.OnSavedOrders onSavedOrders);
}

/*
 * Contract for the product-list screen, covering search, pantry lists, favourites, cart, recurring
 * order, enquiries and saved orders. Each call reports back through one of the nested listener
 * interfaces. Most outcomes share the broad OnComplete, while sorting, saved-order delete and
 * amend, enquiries and recurring items each have their own.
 */
package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.FilterResponse;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListParam;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;

import java.util.List;

public interface ProductListPresenter {

    /**
     * onSuccess carries an isBarcodeScan flag as well, so a listener can treat scan and search
     * results differently.
     */
    void getProducts(GetProductListParam param, boolean isBarcodeScan);

    void getPantryProducts(Integer pantryListId, Integer filterId, String sort);

    void addProductToCart(Integer productId, Integer quantity);

    void getAllLists(Integer productId);

    void addProductToFavList(Integer pantryListId, Integer productId);

    void copyPantry(Integer fromPantryListId, String name);

    /**
     * OnComplete.onDeleteItemFromFavPantry reports an adapter position, the counterpart of the
     * position passed here.
     */
    void deleteItemFromFavPantry(Integer pantryListId, Integer productId, int position);

    /**
     * productIds gives the new order, as in SetPantryItemsSortOrderParams.productIDs.
     */
    void setPantryItemsSortOrder(Integer pantryListId, List<Integer> productIds);

    void addItemToRecurringOrder(Integer productId, Integer quantity);

    void sendItemEnquiry(Integer productId, String message);

    void amendSavedOrder(Integer orderId);

    void deleteSavedOrder(Integer orderId);

    interface OnComplete {

        void onSuccess(GetProductListResponse response, boolean isBarcodeScan);

        void onFail(String message);

        void onFilterSuccess(List<FilterResponse.Result> filters);

        void onFilterFail();

        void noProduct();

        void onSuccessfullyAdded();

        void productAddedFavSuccesfully();

        void noPantryExist(String message);

        void onAddProductFail(String message);

        /**
         * Returns the lists along with a product id, the counterpart of the argument to
         * getAllLists.
         */
        void onSuccessfullyGetList(List<GetFavouriteListResponse.Result> lists, Integer productID);

        void onSuccessfullyGetListFail(String message);

        void onPantryCopySuccessfully();

        void onFailMessage(String message);

        void onDeleteItemFromFavPantry(int adapterPosition);
    }

    /**
     * Only the item count is reported here, unlike the sales-rep variants that add a total price.
     */
    interface OnCartCountCompleted {

        void onCartCountSuccessfully(Integer count);
    }

    interface OnSetPantryItemsSortOrder {

        void onPantrySortingSuccess(String message);

        void onPantrySortingFail(String message);
    }

    interface OnDeleteSavedOrderCompleted {

        void onDeleteSavedOrderSuccess(String message);

        void onDeleteSavedOrderFail(String message);
    }

    interface OnSendEnquiryCompleted {

        void onSendEnquirySuccess(String message);

        void onSendEnquiryFail(String message);
    }

    interface OnAmendSavedOrderSuccessfully {

        void onAmendSavedOrderSuccessfully();

        void onAmendSavedOrderFail(String message);
    }

    interface OnAddUpdateRecurringCartListItems {

        void onAddUpdateSuccesfully(String message);

        void onAddUpdateFail(String error);
    }
}

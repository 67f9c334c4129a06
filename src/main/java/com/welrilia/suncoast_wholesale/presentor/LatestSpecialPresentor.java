/*
 * Contract for the specials screen: fetch specials with an isRepUser flag, add a product to the
 * cart, list the favourite lists and add the product to one. Results flow back through the nested
 * listeners. onSuccessfullyGetList returns the lists together with a product id, matching the id
 * that getAllLists takes.
 */
package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;

import java.util.List;

public interface LatestSpecialPresentor {

    void getLatestSpecial(boolean isRepUser);

    void addProductToCart(Integer productId, Integer quantity);

    void getAllLists(Integer productId);

    void addProductToFavList(Integer pantryListId, Integer productId);

    interface OnGetLatestSpecialResponse {

        void getLatestSpecialSuccessfully(LatestSpecialResponse.Result result);

        void getLatestSpecialFail(String message);
    }

    interface OnCompleteProductSuccessfully {

        void onSuccessfullyAdded();

        void onSuccessfullyGetList(List<GetFavouriteListResponse.Result> lists, Integer productID);

        void onSuccessfullyGetListFail(String message);

        void productAddedFavSuccesfully();

        void onAddProductFail(String message);

        void onFail(String message);
    }

    interface OnCartCountCompleted {

        void onCartCountSuccessfully(Integer count);
    }
}

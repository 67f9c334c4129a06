package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;

import java.util.List;

/**
 * Display operations of the product, pantry and favourite-list screens, driven by
 * ProductListPresenterImpl and FavouriteListPresentorImpl.
 */
public interface ProductListView {

    void showProducts(List<GetProductListResponse.Product> products, boolean isBarcodeScan);

    /**
     * The list is empty; message is the server's text, or null for the screen's own text.
     */
    void noProduct(String message);

    void showMessage(String message);

    /**
     * The customer's favourite lists; productId is the product to add to the chosen one (null
     * when the lists are only shown).
     */
    void showFavLists(List<GetFavouriteListResponse.Result> lists, Integer productId);

    void showCartCount(Integer count);

    void onItemRemoved(int position);

    void showSavedOrders(List<GetOrderHistoryResponse.Result> orders);
}

/*
 * Contract for a sales rep's product detail: load a product, add it to the cart, read the cart
 * count with its total price, and set a special price.
 */
package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;

public interface SalesRepProductDetailPresenter {

    void getProductDetail(Integer productId);

    void addProductToCart(Integer productId, Integer quantity);

    void getCartCount();

    void addSpecialPrice(Integer productId, Double specialPrice);

    interface GetProductDetailOnComplete {

        void onGetProductDetailSuccess(GetProductDetailResponse.Result result);

        void onGetProductDetailFail(String message);
    }

    interface OnComplete {

        /**
         * Success here reports a cart id.
         */
        void onSuccessfullyAdded(Integer cartId);

        void onFail(String message);
    }

    interface OnCartCountCompleted {

        void onCartCountSuccessfully(Integer count, Double totalPrice);
    }
}

package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;

/**
 * Display operations for the sales rep's product detail screen.
 */
public interface SalesRepProductDetailView {

    void showProductDetail(GetProductDetailResponse.Result result);

    void productAddedToCart(Integer cartId);

    void showCartCount(Integer count, Double totalPrice);

    void specialPriceAdded(String message);

    void showMessage(String message);
}

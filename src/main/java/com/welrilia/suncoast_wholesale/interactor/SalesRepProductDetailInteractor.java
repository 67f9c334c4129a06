/*
 * Declares the product detail screen's network requests: loading a product, adding it to the cart,
 * reading the cart count and setting a special price. The first three report through callback
 * types nested in SalesRepProductDetailPresenter. addSpecialPrice instead takes the concrete
 * SalesRepProductDetailPresentorImpl, so its outcome goes straight to that object's methods rather
 * than to a callback interface.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.PresentorImpl.SalesRepProductDetailPresentorImpl;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetProductDetailParam;
import com.welrilia.suncoast_wholesale.presentor.SalesRepProductDetailPresenter;

public interface SalesRepProductDetailInteractor {

    void getProductDetail(Activity activity, GetProductDetailParam getProductDetailParam, SalesRepProductDetailPresenter.GetProductDetailOnComplete getProductDetailOnComplete);

    void addProductToCart(Activity activity, AddProductToCartParam addProductToCartParam, SalesRepProductDetailPresenter.OnComplete onComplete);

    void getCartCount(Activity activity, GetCartCountParam getCartCountParam, SalesRepProductDetailPresenter.OnCartCountCompleted onCartCountCompleted);

    void addSpecialPrice(Activity mActivity, AddSpecialPriceParam specialPriceParam, SalesRepProductDetailPresentorImpl salesRepProductDetailPresentor);
}

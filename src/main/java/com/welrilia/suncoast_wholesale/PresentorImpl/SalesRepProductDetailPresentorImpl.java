/*
 * Backs the sales rep's product detail screen. Each request method builds a parameter object from
 * the preference ids plus its own arguments and sends it through a single
 * SalesRepProductDetailInteractorImpl, with this presenter as the callback. Replies go to
 * SalesRepProductDetailView: the product to showProductDetail, the cart id to productAddedToCart,
 * the count and total to showCartCount, a special price confirmation to specialPriceAdded, and
 * failures to showMessage. Unlike the customer-side presenter, adding to the cart does not refresh
 * the count here; the view is handed the cart id instead.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.interactor.SalesRepProductDetailInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.SalesRepProductDetailInteractorImpl;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetProductDetailParam;
import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;
import com.welrilia.suncoast_wholesale.presentor.SalesRepProductDetailPresenter;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.SalesRepProductDetailView;

/**
 * Product detail for a sales rep: the product, adding it to the chosen customer's cart, the cart
 * count with its total, and a special price for the customer. Every request carries the customer
 * id (CUSTOMER_ID) and the rep's user id (USER_ID) from the preferences.
 */
public class SalesRepProductDetailPresentorImpl implements SalesRepProductDetailPresenter,
        SalesRepProductDetailPresenter.GetProductDetailOnComplete, SalesRepProductDetailPresenter.OnComplete,
        SalesRepProductDetailPresenter.OnCartCountCompleted {

    private final Activity mActivity;
    private final SalesRepProductDetailView mView;
    /**
     * Created once in the constructor and used for all four requests.
     */
    private final SalesRepProductDetailInteractor mInteractor;

    public SalesRepProductDetailPresentorImpl(Activity activity, SalesRepProductDetailView view) {
        this.mActivity = activity;
        this.mView = view;
        this.mInteractor = new SalesRepProductDetailInteractorImpl();
    }

    /**
     * Read fresh for each request; when nothing is stored the id is 0, and it is sent as is.
     */
    private Integer customerId() {
        return PreferenceHandler.readInteger(mActivity, PreferenceHandler.CUSTOMER_ID, 0);
    }

    private Integer userId() {
        return PreferenceHandler.readInteger(mActivity, "USER_ID", 0);
    }

    @Override
    public void getProductDetail(Integer productId) {
        GetProductDetailParam param = new GetProductDetailParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        param.setProductID(productId);
        mInteractor.getProductDetail(mActivity, param, this);
    }

    @Override
    public void addProductToCart(Integer productId, Integer quantity) {
        AddProductToCartParam param = new AddProductToCartParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        param.setProductID(productId);
        param.setQuantity(quantity);
        mInteractor.addProductToCart(mActivity, param, this);
    }

    @Override
    public void getCartCount() {
        GetCartCountParam param = new GetCartCountParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        mInteractor.getCartCount(mActivity, param, this);
    }

    @Override
    public void addSpecialPrice(Integer productId, Double specialPrice) {
        AddSpecialPriceParam param = new AddSpecialPriceParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        param.setProductID(productId);
        // The price is set as given, with no range or rounding applied here.
        param.setSpecialPrice(specialPrice);
        mInteractor.addSpecialPrice(mActivity, param, this);
    }

    @Override
    public void onGetProductDetailSuccess(GetProductDetailResponse.Result result) {
        mView.showProductDetail(result);
    }

    @Override
    public void onGetProductDetailFail(String message) {
        mView.showMessage(message);
    }

    @Override
    public void onSuccessfullyAdded(Integer cartId) {
        // The cart id the interactor reports is passed on, so the view decides what follows an
        // add.
        mView.productAddedToCart(cartId);
    }

    @Override
    public void onFail(String message) {
        mView.showMessage(message);
    }

    @Override
    public void onCartCountSuccessfully(Integer count, Double totalPrice) {
        // The count and the total arrive together, so the view shows both from one answer.
        mView.showCartCount(count, totalPrice);
    }

    /**
     * Called by SalesRepProductDetailInteractorImpl.addSpecialPrice on a "200" answer.
     */
    public void onAddSpecialPriceSuccess(String message) {
        mView.specialPriceAdded(message);
    }

    public void onAddSpecialPriceFail(String message) {
        mView.showMessage(message);
    }
}

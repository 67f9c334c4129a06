/*
 * Each request builds a fresh param from the CUSTOMER_ID and USER_ID preferences, read at call
 * time and 0 when unset, and passes it to the interactor with this presenter as the callback.
 * Results arrive through the callback methods and are sent to one of two views. The specials
 * result and the progress go to mView. Cart, favourite-list and cart-count results go to
 * mListView. Only the three-argument constructor sets mListView, so the cart and list callbacks
 * need a presenter built that way. A successful add to cart leads to a second request,
 * getCartCount, and its answer updates the badge.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.interactor.LatestSpecialInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.LatestSpecialInteractorImpl;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialParam;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.presentor.LatestSpecialPresentor;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.LatestSpecialView;
import com.welrilia.suncoast_wholesale.view.ProductListView;

import java.util.List;

/**
 * Loads the latest specials of the current customer and hands them to the view. The view's
 * progress is hidden once the request has ended either way. The specials screen (built with a
 * ProductListView) also adds specials to the cart (the badge count follows) or to a favourite list.
 */
public class LatestSpecialPresentorImpl implements LatestSpecialPresentor, LatestSpecialPresentor.OnGetLatestSpecialResponse,
        LatestSpecialPresentor.OnCompleteProductSuccessfully, LatestSpecialPresentor.OnCartCountCompleted {

    private final Activity mActivity;
    private final LatestSpecialView mView;
    /**
     * Created once per presenter; every request goes through it and names this presenter as the
     * callback.
     */
    private final LatestSpecialInteractor mInteractor;
    // The specials screen: the results of its cart and favourite-list requests.
    private ProductListView mListView;

    /**
     * This form leaves mListView null, so it suits a screen that only loads specials and never
     * adds to the cart or a list.
     */
    public LatestSpecialPresentorImpl(Activity activity, LatestSpecialView view) {
        this.mActivity = activity;
        this.mView = view;
        this.mInteractor = new LatestSpecialInteractorImpl();
    }

    /**
     * Chains to the two-argument constructor so the interactor is created, then attaches the list
     * view that the cart and list callbacks write to.
     */
    public LatestSpecialPresentorImpl(Activity activity, LatestSpecialView view, ProductListView listView) {
        this(activity, view);
        this.mListView = listView;
    }

    /**
     * Read again on each request, so a customer chosen since the last call is used by the next
     * one; 0 when none is stored.
     */
    private Integer customerId() {
        return PreferenceHandler.readInteger(mActivity, PreferenceHandler.CUSTOMER_ID, 0);
    }

    /**
     * Key given as the literal "USER_ID"; 0 when nothing has been stored under it.
     */
    private Integer userId() {
        return PreferenceHandler.readInteger(mActivity, "USER_ID", 0);
    }

    /**
     * Sales reps also send their own user id along with the chosen customer's id.
     */
    @Override
    public void getLatestSpecial(boolean isRepUser) {
        LatestSpecialParam latestSpecialParam = new LatestSpecialParam();
        latestSpecialParam.setCustomerID(customerId());
        // A non-rep request leaves the user id unset on the param and sends only the customer id.
        if (isRepUser) {
            latestSpecialParam.setUserID(userId());
        }
        mInteractor.latestSpecial(mActivity, latestSpecialParam, this);
    }

    /**
     * The result is shown before the progress is hidden; the failure path hides it too.
     */
    @Override
    public void getLatestSpecialSuccessfully(LatestSpecialResponse.Result result) {
        mView.showLatestSpecialResult(result);
        mView.hideProgress();
    }

    /**
     * Only the progress is hidden: the failure is not shown as a message.
     */
    @Override
    public void getLatestSpecialFail(String message) {
        mView.hideProgress();
    }

    @Override
    public void addProductToCart(Integer productId, Integer quantity) {
        // The quantity is sent as given; on success, onSuccessfullyAdded shows a message and then
        // asks for the new cart count.
        AddProductToCartParam param = new AddProductToCartParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        param.setProductID(productId);
        param.setQuantity(quantity);
        mInteractor.addProductToCart(mActivity, param, this);
    }

    /**
     * The productId is not put into the param but passed beside it. The productID that reaches
     * onSuccessfullyGetList is forwarded with the lists, so the picker knows which product to add.
     */
    @Override
    public void getAllLists(Integer productId) {
        GetFavouriteListParam param = new GetFavouriteListParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        mInteractor.getAllLists(mActivity, param, this, productId);
    }

    @Override
    public void addProductToFavList(Integer pantryListId, Integer productId) {
        // pantryListId names the list the user picked from showFavLists, and productId names the
        // product being added to it.
        AddProductToFavParam param = new AddProductToFavParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        param.setPantryListID(pantryListId);
        param.setProductID(productId);
        mInteractor.addProductToFavList(mActivity, param, this);
    }

    /**
     * Public but not part of the interface; called after each successful add, so the badge follows
     * the cart.
     */
    public void getCartCount() {
        GetCartCountParam param = new GetCartCountParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        mInteractor.getCartCount(mActivity, param, this);
    }

    @Override
    public void onSuccessfullyAdded() {
        // The message shows at once; the badge changes only when the count request answers.
        mListView.showMessage(mActivity.getString(R.string.txt_added));
        getCartCount();
    }

    @Override
    public void onSuccessfullyGetList(List<GetFavouriteListResponse.Result> lists, Integer productID) {
        mListView.showFavLists(lists, productID);
    }

    /**
     * Failing to fetch the lists only shows the server's message; no list picker opens.
     */
    @Override
    public void onSuccessfullyGetListFail(String message) {
        mListView.showMessage(message);
    }

    @Override
    public void productAddedFavSuccesfully() {
        mListView.showMessage(mActivity.getString(R.string.added_successfully));
    }

    /**
     * Every code but 200, "no list exists" (201) included, with the server's message.
     */
    @Override
    public void onAddProductFail(String message) {
        mListView.showMessage(message);
    }

    /**
     * Other failures reported through onFail are also shown as a message on the specials screen.
     */
    @Override
    public void onFail(String message) {
        mListView.showMessage(message);
    }

    @Override
    public void onCartCountSuccessfully(Integer count) {
        mListView.showCartCount(count);
    }
}

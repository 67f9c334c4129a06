/*
 * Builds request parameters for the product and pantry screens, forwards each one to an
 * interactor, and acts as the callback for every reply. Each request method reads the ids fresh
 * from the preferences through customerId() and userId(), so a change of chosen customer applies
 * to the next call. Replies land in the callback methods, which map them onto ProductListView
 * calls. The add-to-cart and amend-saved-order successes chain a getCartCount so the badge
 * follows. The one piece of state, mLoading, links getProducts and getPantryProducts to onFail and
 * noProduct, so only a failed list load clears the list.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.ShowFilterAdapter;
import com.welrilia.suncoast_wholesale.interactor.GetProductListInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.GetProductListInteractorImpl;
import com.welrilia.suncoast_wholesale.interactorimpl.SalesRepPantryListInteractorImpl;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.AddUpdateItemRecurringOrderParam;
import com.welrilia.suncoast_wholesale.model.AddUpdatePantryListParam;
import com.welrilia.suncoast_wholesale.model.DeleteItemFromPantryParam;
import com.welrilia.suncoast_wholesale.model.DeleteSavedOrderParam;
import com.welrilia.suncoast_wholesale.model.FilterResponse;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetDefaultPantryListModel;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListParam;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.model.SendItemEnquiryParam;
import com.welrilia.suncoast_wholesale.model.SetPantryItemsSortOrderParams;
import com.welrilia.suncoast_wholesale.presentor.ProductListPresenter;
import com.welrilia.suncoast_wholesale.presentor.SalesRepPantryListPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.ProductListView;

import java.util.List;

/**
 * Products, pantry, favourite lists, cart, recurring order, saved orders and enquiries of the
 * product screens, through GetProductListInteractorImpl; a sales rep's cart count goes through
 * SalesRepPantryListInteractorImpl. Every request carries CUSTOMER_ID and USER_ID from the
 * preferences. Results go to the view, messages as the server worded them where it sends one.
 */
public class ProductListPresenterImpl implements ProductListPresenter,
        ProductListPresenter.OnComplete, ProductListPresenter.OnCartCountCompleted, SalesRepPantryListPresentor.OnCartCountCompleted,
        ProductListPresenter.OnSetPantryItemsSortOrder, ProductListPresenter.OnDeleteSavedOrderCompleted,
        ProductListPresenter.OnSendEnquiryCompleted, ProductListPresenter.OnAmendSavedOrderSuccessfully,
        ProductListPresenter.OnAddUpdateRecurringCartListItems {

    /**
     * These fields are protected so a subclass can reach the activity, the view and the
     * interactor.
     */
    protected final Activity mActivity;
    protected final ProductListView mView;
    /**
     * One interactor serves the presenter for its whole life and handles every request except a
     * sales rep's cart count.
     */
    protected final GetProductListInteractor mInteractor;
    // True while a product list request runs, so its failure empties the list instead of only
    // showing the message.
    private boolean mLoading;

    public ProductListPresenterImpl(Activity activity, ProductListView view) {
        this.mActivity = activity;
        this.mView = view;
        this.mInteractor = new GetProductListInteractorImpl();
    }

    /**
     * Read on every call rather than cached, so requests follow whatever customer the preferences
     * hold at that moment; 0 when none is stored.
     */
    protected Integer customerId() {
        return PreferenceHandler.readInteger(mActivity, PreferenceHandler.CUSTOMER_ID, 0);
    }

    protected Integer userId() {
        return PreferenceHandler.readInteger(mActivity, "USER_ID", 0);
    }

    @Override
    public void getProducts(GetProductListParam param, boolean isBarcodeScan) {
        // Here the customer goes into ListCustomerId, not into CustomerID as in the other
        // requests.
        param.setListCustomerId(customerId());
        param.setUserID(userId());
        // Set before the call so that a failure reported through onFail is treated as a list
        // failure; onSuccess, onFail and noProduct each clear it again.
        mLoading = true;
        // isBarcodeScan travels through the interactor and comes back in onSuccess, so the view
        // knows whether the list answers a scan.
        mInteractor.getProducts(mActivity, param, this, isBarcodeScan);
    }

    /**
     * The default pantry (pantryListId null) or a favourite list, narrowed to filterId and sorted
     * by sort when they are given.
     */
    @Override
    public void getPantryProducts(Integer pantryListId, Integer filterId, String sort) {
        GetDefaultPantryListModel param = new GetDefaultPantryListModel();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        param.setPantryListID(pantryListId);
        param.setFilterID(filterId);
        param.setSort(sort);
        mLoading = true;
        // This is the interactor's other getProducts overload; its replies reach the same
        // onSuccess, onFail and noProduct as a search does.
        mInteractor.getProducts(mActivity, param, this);
    }

    public void getCartCount() {
        GetCartCountParam param = new GetCartCountParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        // A sales rep's count goes to the sales rep interactor. This class implements both
        // OnCartCountCompleted interfaces, so either answer reaches onCartCountSuccessfully.
        if (Constants.KES_SALES_REP.equals(PreferenceHandler.readString(mActivity, PreferenceHandler.USER_TYPE, ""))) {
            new SalesRepPantryListInteractorImpl().getCartCount(mActivity, param, this);
        } else {
            mInteractor.getCartCount(mActivity, param, this);
        }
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
    public void getAllLists(Integer productId) {
        GetFavouriteListParam param = new GetFavouriteListParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        // productId rides along and comes back in onSuccessfullyGetList, so the view knows which
        // product the chosen list is for.
        mInteractor.getAllLists(mActivity, param, this, productId);
    }

    @Override
    public void addProductToFavList(Integer pantryListId, Integer productId) {
        AddProductToFavParam param = new AddProductToFavParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        param.setPantryListID(pantryListId);
        param.setProductID(productId);
        mInteractor.addProductToFavList(mActivity, param, this);
    }

    /**
     * A new list named name that starts with the products of fromPantryListId (0: default pantry).
     */
    @Override
    public void copyPantry(Integer fromPantryListId, String name) {
        AddUpdatePantryListParam param = new AddUpdatePantryListParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        param.setPantryListName(name);
        param.setCopyFromPantryListID(fromPantryListId);
        mInteractor.addUpdateFavourite(mActivity, param, this);
    }

    @Override
    public void deleteItemFromFavPantry(Integer pantryListId, Integer productId, int position) {
        // The row position is passed through so that onDeleteItemFromFavPantry can tell the view
        // which row to drop.
        mInteractor.deleteItemFromFavPantry(mActivity, deleteParam(pantryListId, productId), this, position);
    }

    /**
     * Protected so that a subclass can build the same parameter. Unlike most requests here it
     * carries no user id.
     */
    protected DeleteItemFromPantryParam deleteParam(Integer pantryListId, Integer productId) {
        DeleteItemFromPantryParam param = new DeleteItemFromPantryParam();
        param.setCustomerID(customerId());
        param.setPantryListID(pantryListId);
        param.setProductID(productId);
        return param;
    }

    @Override
    public void setPantryItemsSortOrder(Integer pantryListId, List<Integer> productIds) {
        SetPantryItemsSortOrderParams param = new SetPantryItemsSortOrderParams();
        param.setCustomerID(customerId());
        param.setPantryListID(pantryListId);
        // productIds are sent in the order given, and that order is the new order of the list.
        param.setProductIDs(productIds);
        mInteractor.setPantryItemsSortOrder(mActivity, param, this);
    }

    @Override
    public void addItemToRecurringOrder(Integer productId, Integer quantity) {
        AddUpdateItemRecurringOrderParam param = new AddUpdateItemRecurringOrderParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        param.setProductID(productId);
        param.setQuantity(quantity);
        mInteractor.addupdateItemRecurringOrder(mActivity, param, this);
    }

    @Override
    public void sendItemEnquiry(Integer productId, String message) {
        SendItemEnquiryParam param = new SendItemEnquiryParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        param.setProductID(productId);
        param.setMessage(message);
        mInteractor.sendItemEnquiy(mActivity, param, this);
    }

    @Override
    public void amendSavedOrder(Integer orderId) {
        ReorderParam param = new ReorderParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        param.setOrderID(orderId);
        mInteractor.amendSavedOrder(mActivity, param, this);
    }

    @Override
    public void deleteSavedOrder(Integer orderId) {
        DeleteSavedOrderParam param = new DeleteSavedOrderParam();
        param.setCustomerID(customerId());
        param.setOrderID(orderId);
        mInteractor.deleteSavedOrder(mActivity, param, this);
    }

    @Override
    public void onSuccess(GetProductListResponse response, boolean isBarcodeScan) {
        // Clearing the flag means a later failure of another request only shows a message instead
        // of emptying the list.
        mLoading = false;
        mView.showProducts(response.getResult().getProducts(), isBarcodeScan);
    }

    @Override
    public void onFail(String message) {
        // The flag decides what a failure means. Example: getProducts sets mLoading, and the
        // failure calls noProduct, which empties the list and shows the message. After onSuccess
        // the flag is false, so another request failing through onFail only shows its message.
        if (mLoading) {
            mLoading = false;
            mView.noProduct(message);
        } else {
            mView.showMessage(message);
        }
    }

    /**
     * The filters go to the main screen's filter dialog, whose choice reaches the pantry through
     * MainActivity.onSelectFilterList.
     */
    @Override
    public void onFilterSuccess(List<FilterResponse.Result> filters) {
        // A new adapter wraps the filters on each call, and the dialog is opened over mActivity
        // directly rather than through the view.
        CommonUtils.showFilterListDialog(mActivity, new ShowFilterAdapter(mActivity, filters), null);
    }

    @Override
    public void onFilterFail() {
        // This text is fixed because onFilterFail receives no message.
        mView.showMessage("No filters found.");
    }

    @Override
    public void noProduct() {
        // An empty result counts as a finished load; null is passed because there is no server
        // text to show.
        mLoading = false;
        mView.noProduct(null);
    }

    @Override
    public void onSuccessfullyAdded() {
        // The cart count is fetched again after the confirmation so the badge includes the new
        // item.
        mView.showMessage(mActivity.getString(R.string.txt_added));
        getCartCount();
    }

    @Override
    public void productAddedFavSuccesfully() {
        mView.showMessage(mActivity.getString(R.string.added_successfully));
    }

    /**
     * ResponseCode 201: the interactor passes no text, so the app's own one is shown.
     */
    @Override
    public void noPantryExist(String message) {
        mView.showMessage(mActivity.getString(R.string.no_pantry));
    }

    @Override
    public void onAddProductFail(String message) {
        mView.showMessage(message);
    }

    @Override
    public void onSuccessfullyGetList(List<GetFavouriteListResponse.Result> lists, Integer productID) {
        mView.showFavLists(lists, productID);
    }

    @Override
    public void onSuccessfullyGetListFail(String message) {
        mView.showMessage(message);
    }

    @Override
    public void onPantryCopySuccessfully() {
        mView.showMessage(mActivity.getString(R.string.created_pantry));
    }

    /**
     * ResponseCode 202: a list of that name exists; the server's message says so.
     */
    @Override
    public void onFailMessage(String message) {
        mView.showMessage(message);
    }

    @Override
    public void onDeleteItemFromFavPantry(int adapterPosition) {
        // adapterPosition is the position given to deleteItemFromFavPantry, passed back unchanged.
        mView.onItemRemoved(adapterPosition);
    }

    @Override
    public void onCartCountSuccessfully(Integer count) {
        // Reached from whichever of the two interactors getCartCount picked.
        mView.showCartCount(count);
    }

    @Override
    public void onPantrySortingSuccess(String message) {
        mView.showMessage(message);
    }

    @Override
    public void onPantrySortingFail(String message) {
        mView.showMessage(message);
    }

    @Override
    public void onDeleteSavedOrderSuccess(String message) {
        mView.showMessage(message);
    }

    @Override
    public void onDeleteSavedOrderFail(String message) {
        mView.showMessage(message);
    }

    @Override
    public void onSendEnquirySuccess(String message) {
        mView.showMessage(message);
    }

    @Override
    public void onSendEnquiryFail(String message) {
        mView.showMessage(message);
    }

    @Override
    public void onAmendSavedOrderSuccessfully() {
        mView.showMessage(mActivity.getString(R.string.txt_update_cart));
        // As after adding a product, the count is refreshed because the amended order changed the
        // cart.
        getCartCount();
    }

    @Override
    public void onAmendSavedOrderFail(String message) {
        mView.showMessage(message);
    }

    @Override
    public void onAddUpdateSuccesfully(String message) {
        mView.showMessage(message);
    }

    @Override
    public void onAddUpdateFail(String error) {
        mView.showMessage(error);
    }
}

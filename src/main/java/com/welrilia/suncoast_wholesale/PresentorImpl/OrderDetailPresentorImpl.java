/*
 * isRep is fixed at construction from USER_TYPE, so a change of user type needs a new presenter.
 * Each request creates a new interactor of the chosen kind and names this presenter as the
 * callback. The presenter implements both interactors' callback interfaces, so either can report
 * back. addSpecialPrice uses the sales-rep interactor whatever isRep is.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.interactorimpl.OrderDetailInteractorImpl;
import com.welrilia.suncoast_wholesale.interactorimpl.SalesRepOrderDetailInteractorImpl;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailParam;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailResponse;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.presentor.OrderDetailPresentor;
import com.welrilia.suncoast_wholesale.presentor.SalesRepOrderDetailPresentor;
import com.welrilia.suncoast_wholesale.presentor.SideViewListPresentor;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.OrderDetailView;

import java.util.List;

/**
 * One order's lines, its reorder into the cart (then the cart count) and, for a sales rep, a
 * special price on a line. A customer goes through OrderDetailInteractorImpl, a sales rep through
 * SalesRepOrderDetailInteractorImpl. Requests carry CUSTOMER_ID and USER_ID.
 */
public class OrderDetailPresentorImpl implements OrderDetailPresentor,
        OrderDetailPresentor.OnGetCartListItems, SalesRepOrderDetailPresentor.OnGetCartListItems,
        OrderDetailPresentor.OnOrderPlaceSuccessfully, SalesRepOrderDetailPresentor.OnOrderPlaceSuccessfully,
        OrderDetailPresentor.OnCartCountCompleted, SalesRepOrderDetailPresentor.OnCartCountCompleted,
        SideViewListPresentor.OnAddSpecialPriceCompleted {

    private final Activity mActivity;
    private final OrderDetailView mView;
    /**
     * Read once from USER_TYPE; every request routes on it.
     */
    private final boolean isRep;

    public OrderDetailPresentorImpl(Activity activity, OrderDetailView view) {
        this.mActivity = activity;
        this.mView = view;
        // An unset USER_TYPE reads as "" and takes the customer path.
        this.isRep = Constants.KES_SALES_REP.equals(PreferenceHandler.readString(activity, PreferenceHandler.USER_TYPE, ""));
    }

    /**
     * Returns the decision made in the constructor.
     */
    public boolean isRep() {
        return isRep;
    }

    private Integer customerId() {
        return PreferenceHandler.readInteger(mActivity, PreferenceHandler.CUSTOMER_ID, 0);
    }

    private Integer userId() {
        return PreferenceHandler.readInteger(mActivity, "USER_ID", 0);
    }

    @Override
    public void getOrderDetail(Integer orderId) {
        // The detail request sends the customer and the order but no user id, unlike reOrder and
        // getCartCount.
        GetOrderDetailParam param = new GetOrderDetailParam();
        param.setCustomerID(customerId());
        param.setOrderID(orderId);
        if (isRep) {
            new SalesRepOrderDetailInteractorImpl().getOrderDetail(mActivity, param, this);
        } else {
            new OrderDetailInteractorImpl().getOrderDetail(mActivity, param, this);
        }
    }

    public void reOrder(Integer orderId) {
        ReorderParam param = new ReorderParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        param.setOrderID(orderId);
        // The same routing as getOrderDetail; on success, onPlaceOrderSuccessfully refreshes the
        // count.
        if (isRep) {
            new SalesRepOrderDetailInteractorImpl().reOrder(mActivity, param, this);
        } else {
            new OrderDetailInteractorImpl().reOrder(mActivity, param, this);
        }
    }

    public void getCartCount() {
        GetCartCountParam param = new GetCartCountParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        if (isRep) {
            new SalesRepOrderDetailInteractorImpl().getCartCount(mActivity, param, this);
        } else {
            new OrderDetailInteractorImpl().getCartCount(mActivity, param, this);
        }
    }

    /**
     * Uses the sales-rep interactor for every user, whether or not isRep is set.
     */
    public void addSpecialPrice(Integer productId, Double specialPrice) {
        AddSpecialPriceParam param = new AddSpecialPriceParam();
        param.setCustomerID(customerId());
        param.setUserID(userId());
        param.setProductID(productId);
        param.setSpecialPrice(specialPrice);
        new SalesRepOrderDetailInteractorImpl().addSpecialPrice(mActivity, param, this);
    }

    @Override
    public void onSuccesfully(List<GetOrderDetailResponse.Result> items) {
        mView.showLines(items);
    }

    @Override
    public void onFail(String message) {
        // A failure shows the no-lines state with the message.
        mView.showNoLines(message);
    }

    @Override
    public void onPlaceOrderSuccessfully() {
        // The view is told first; the badge updates when the count request answers.
        mView.reordered();
        getCartCount();
    }

    @Override
    public void onPlaceOrderFail(String message) {
        mView.showMessage(message);
    }

    /**
     * The count callback named by one interface.
     */
    @Override
    public void onCartCountSuccessfully(Integer count) {
        mView.showCartCount(count);
    }

    /**
     * The count callback named by the other interface; totalPrice is ignored and only the count
     * reaches the view.
     */
    @Override
    public void onCartCountSuccessfully(Integer count, Double totalPrice) {
        mView.showCartCount(count);
    }

    @Override
    public void onAddSpecialPriceSuccess(String message) {
        mView.showMessage(message);
    }

    /**
     * Both outcomes of a special price only show the server's message.
     */
    @Override
    public void onAddSpecialPriceFail(String message) {
        mView.showMessage(message);
    }
}

/*
 * mLinked records which list was asked for last and steers later calls. A read goes to the linked
 * or the plain endpoint. In linked mode a delete reloads the linked list instead of showing the
 * delete response. Each request's param carries the customer id and a notification id, which is
 * null for list requests. show() picks between the list and the empty state.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.interactor.NotificationInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.NotificationInteractorImpl;
import com.welrilia.suncoast_wholesale.model.NotifyParam;
import com.welrilia.suncoast_wholesale.model.NotifyResponse;
import com.welrilia.suncoast_wholesale.presentor.NotificationListPresentor;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.NotificationView;

/**
 * The notifications of the customer in CUSTOMER_ID, all or only the linked ones (the list last
 * asked for); marking one read and deleting one answer with the refreshed list.
 */
public class NotificationListPresentorImpl implements NotificationListPresentor, NotificationListPresentor.OnComplete,
        NotificationListPresentor.OnReadComplete, NotificationListPresentor.OnDeleteComplete {

    private final Activity mActivity;
    private final NotificationView mView;
    private final NotificationInteractor mInteractor;
    /**
     * false until getLinkNotificationList is called; each list request sets it.
     */
    private boolean mLinked;

    public NotificationListPresentorImpl(Activity activity, NotificationView view) {
        this.mActivity = activity;
        this.mView = view;
        this.mInteractor = new NotificationInteractorImpl();
    }

    private NotifyParam param(Integer notificationId) {
        NotifyParam param = new NotifyParam();
        param.setCustomerID(PreferenceHandler.readInteger(mActivity, PreferenceHandler.CUSTOMER_ID, 0));
        param.setNotificationID(notificationId);
        return param;
    }

    /**
     * The interactor always asks for the first 20.
     */
    @Override
    public void getNotificationList(int offset, int size) {
        // offset and size are not used here.
        mLinked = false;
        mInteractor.getAllNotificationLists(mActivity, param(null), this);
    }

    public void getLinkNotificationList() {
        mLinked = true;
        mInteractor.getAllLinkNotificationLists(mActivity, param(null), this);
    }

    public void readNotification(Integer notificationId) {
        if (mLinked) {
            mInteractor.readLinkNotifications(mActivity, param(notificationId), this);
        } else {
            mInteractor.readNotifications(mActivity, param(notificationId), this);
        }
    }

    public void deleteNotification(Integer notificationId) {
        mInteractor.deleteNotifications(mActivity, param(notificationId), this);
    }

    private void show(NotifyResponse response) {
        // A null result, a null list or an empty list each lead to the empty state with the
        // server's message.
        if (response.getResult() != null && response.getResult().getNotifications() != null && response.getResult().getNotifications().size() > 0) {
            mView.showNotifications(response.getResult().getNotifications());
        } else {
            mView.showNoNotifications(response.getMessage());
        }
    }

    @Override
    public void onSuccessfullyGetList(NotifyResponse response) {
        show(response);
    }

    @Override
    public void onFail(String message) {
        // A failed list load shows the empty state, not just a message.
        mView.showNoNotifications(message);
    }

    @Override
    public void onReadSuccessfullyGetList(NotifyResponse response) {
        // The list is redrawn from the read response first, then its message is shown.
        show(response);
        mView.showMessage(response.getMessage());
    }

    @Override
    public void onReadFail(String message) {
        mView.showMessage(message);
    }

    @Override
    public void onDeleteSuccessfullyGetList(NotifyResponse response) {
        // In linked mode the delete response's list is discarded and the linked list is fetched
        // again. The message shows at once, before the reload answers.
        if (mLinked) {
            getLinkNotificationList();
        } else {
            show(response);
        }
        mView.showMessage(response.getMessage());
    }

    @Override
    public void onDeleteFail(String message) {
        mView.showMessage(message);
    }
}

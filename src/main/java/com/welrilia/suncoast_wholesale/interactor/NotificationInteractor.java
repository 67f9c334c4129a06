/*
 * Declares the notification calls: fetching the plain and the link notification lists, marking
 * each kind as read, and deleting. Both list fetches share OnComplete, both read calls share
 * OnReadComplete, and every call takes a NotifyParam.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.NotifyParam;
import com.welrilia.suncoast_wholesale.presentor.NotificationListPresentor;

public interface NotificationInteractor {

    void getAllLinkNotificationLists(Activity activity, NotifyParam notifyParam, NotificationListPresentor.OnComplete onComplete);

    void getAllNotificationLists(Activity activity, NotifyParam notifyParam, NotificationListPresentor.OnComplete onComplete);

    void readNotifications(Activity activity, NotifyParam notifyParam, NotificationListPresentor.OnReadComplete onComplete);

    void deleteNotifications(Activity activity, NotifyParam notifyParam, NotificationListPresentor.OnDeleteComplete onComplete);

    void readLinkNotifications(Activity activity, NotifyParam notifyParam, NotificationListPresentor.OnReadComplete onComplete);
}

package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.NotifyResponse;

import java.util.List;

/**
 * The notifications screen: the list shown, an empty list, a message.
 */
public interface NotificationView {

    void showNotifications(List<NotifyResponse.Notification> notifications);

    void showNoNotifications(String message);

    void showMessage(String message);
}

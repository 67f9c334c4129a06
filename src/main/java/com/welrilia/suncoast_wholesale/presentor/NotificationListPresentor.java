/*
 * Contract for a paged notification list: getNotificationList takes an offset and a page size. The
 * three listener interfaces report loading, read and delete outcomes, each passing the whole
 * NotifyResponse.
 */
package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.NotifyResponse;

public interface NotificationListPresentor {

    void getNotificationList(int offset, int size);

    interface OnComplete {

        void onSuccessfullyGetList(NotifyResponse response);

        void onFail(String message);
    }

    interface OnReadComplete {

        void onReadSuccessfullyGetList(NotifyResponse response);

        void onReadFail(String message);
    }

    interface OnDeleteComplete {

        void onDeleteSuccessfullyGetList(NotifyResponse response);

        void onDeleteFail(String message);
    }
}

/*
 * Parses a notification-list reply: a Message and ResponseCode envelope around a Result that wraps
 * the Notifications list. A reader goes through getResult().getNotifications() and must allow for
 * null at each step when a key is absent.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotifyResponse {
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * ResponseCode arrives as a string, so compare it as text.
     */
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("Result")
    @Expose
    private Result result;

    public String getMessage() { return message; }

    public String getResponseCode() { return responseCode; }

    public Result getResult() { return result; }

    /**
     * The nested classes are static, so Gson can build them without an enclosing NotifyResponse.
     */
    public static class Result {
        @SerializedName("Notifications")
        @Expose
        private List<Notification> notifications;

        public List<Notification> getNotifications() { return notifications; }
    }

    public static class Notification {
        @SerializedName("NotificationID")
        @Expose
        private Integer notificationID;
        @SerializedName("Title")
        @Expose
        private String title;
        @SerializedName("Message")
        @Expose
        private String message;
        /**
         * Primitive, so a notification without IsRead counts as unread.
         */
        @SerializedName("IsRead")
        @Expose
        private boolean isRead;

        public Integer getNotificationID() { return notificationID; }

        public String getTitle() { return title; }

        public String getMessage() { return message; }

        public boolean isRead() { return isRead; }
    }
}

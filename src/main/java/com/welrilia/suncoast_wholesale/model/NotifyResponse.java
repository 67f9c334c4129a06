package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotifyResponse {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("Result")
    @Expose
    private Result result;

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public String getResponseCode() { return responseCode; }

    public void setResponseCode(String responseCode) { this.responseCode = responseCode; }

    public Result getResult() { return result; }

    public void setResult(Result result) { this.result = result; }

    public static class Result {
        @SerializedName("Notifications")
        @Expose
        private List<Notification> notifications;

        public List<Notification> getNotifications() { return notifications; }

        public void setNotifications(List<Notification> notifications) { this.notifications = notifications; }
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
        @SerializedName("CreatedDate")
        @Expose
        private String createdDate;
        @SerializedName("IsRead")
        @Expose
        private boolean isRead;

        public Integer getNotificationID() { return notificationID; }

        public void setNotificationID(Integer notificationID) { this.notificationID = notificationID; }

        public String getTitle() { return title; }

        public void setTitle(String title) { this.title = title; }

        public String getMessage() { return message; }

        public void setMessage(String message) { this.message = message; }

        public String getCreatedDate() { return createdDate; }

        public void setCreatedDate(String createdDate) { this.createdDate = createdDate; }

        public boolean isRead() { return isRead; }

        public void setRead(boolean read) { isRead = read; }
    }
}

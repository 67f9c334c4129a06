/*
 * Request body naming a customer and one notification; Gson reads fields directly, so
 * notificationID is sent although it has only a setter.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotifyParam {
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("NotificationID")
    @Expose
    private Integer notificationID;

    public Integer getCustomerID() { return customerID; }

    public void setCustomerID(Integer customerID) { this.customerID = customerID; }

    public void setNotificationID(Integer notificationID) { this.notificationID = notificationID; }
}

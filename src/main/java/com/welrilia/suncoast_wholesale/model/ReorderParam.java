/*
 * Write-only request body with the customer, user and order ids for a reorder; it has setters
 * only, and Gson reads the fields directly when sending it.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReorderParam {
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("UserID")
    @Expose
    private Integer userID;
    @SerializedName("OrderID")
    @Expose
    private Integer orderID;

    public void setCustomerID(Integer customerID) { this.customerID = customerID; }

    public void setUserID(Integer userID) { this.userID = userID; }

    public void setOrderID(Integer orderID) { this.orderID = orderID; }
}

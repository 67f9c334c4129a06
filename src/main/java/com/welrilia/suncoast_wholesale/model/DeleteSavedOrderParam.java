/*
 * Request body that identifies a saved order by customer and order ID, filled through setters
 * only; fields left unset remain null.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteSavedOrderParam {
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("OrderID")
    @Expose
    private Integer orderID;

    public void setCustomerID(Integer customerID) { this.customerID = customerID; }

    public void setOrderID(Integer orderID) { this.orderID = orderID; }
}

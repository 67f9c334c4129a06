/*
 * Request body that MyCartInteractorImpl.addUpdateRecCartItems and deleteRecCartItem both send to
 * name one line of the recurring order. Every field is boxed, so any field left unset stays null.
 * It has setters only because the object is only serialized.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddUpdateItemRecurringOrderParam {
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("UserID")
    @Expose
    private Integer userID;
    /**
     * Line of the recurring order to update; null adds a new line.
     */
    @SerializedName("RecurrProdID")
    @Expose
    private Integer recurrProdID;
    @SerializedName("ProductID")
    @Expose
    private Integer productID;
    @SerializedName("Quantity")
    @Expose
    private Integer quantity;

    public void setCustomerID(Integer customerID) { this.customerID = customerID; }

    public void setUserID(Integer userID) { this.userID = userID; }

    public void setRecurrProdID(Integer recurrProdID) { this.recurrProdID = recurrProdID; }

    public void setProductID(Integer productID) { this.productID = productID; }

    public void setQuantity(Integer quantity) { this.quantity = quantity; }
}

/*
 * Request body naming one product to remove from a customer's pantry list. It has setters only,
 * since it is just serialized, and a field left unset stays null.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteItemFromPantryParam {
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("PantryListID")
    @Expose
    private Integer pantryListID;
    @SerializedName("ProductID")
    @Expose
    private Integer productID;

    public void setCustomerID(Integer customerID) { this.customerID = customerID; }

    public void setPantryListID(Integer pantryListID) { this.pantryListID = pantryListID; }

    public void setProductID(Integer productID) { this.productID = productID; }
}

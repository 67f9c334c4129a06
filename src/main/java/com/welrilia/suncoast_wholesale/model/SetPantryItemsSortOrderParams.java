/*
 * Request body that sets the order of the products in one pantry list for a customer.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetPantryItemsSortOrderParams {
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("PantryListID")
    @Expose
    private Integer pantryListID;
    /**
     * Products of the list in their new order.
     */
    @SerializedName("ProductIDs")
    @Expose
    private List<Integer> productIDs;

    public void setCustomerID(Integer customerID) { this.customerID = customerID; }

    public void setPantryListID(Integer pantryListID) { this.pantryListID = pantryListID; }

    /**
     * Keeps the caller's list itself, so changes made to it before the request is sent are what
     * gets sent.
     */
    public void setProductIDs(List<Integer> productIDs) { this.productIDs = productIDs; }
}

/*
 * Request body carrying a pantry list's name, the customer and user it belongs to, and an optional
 * list to copy products from. It is write-only: fields are filled through setters, and anything
 * not set stays null.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddUpdatePantryListParam {
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("UserID")
    @Expose
    private Integer userID;
    @SerializedName("PantryListName")
    @Expose
    private String pantryListName;
    /**
     * When set, the new list starts with the products of this list (0 = default pantry).
     */
    @SerializedName("CopyFromPantryListID")
    @Expose
    private Integer copyFromPantryListID;

    public void setCustomerID(Integer customerID) { this.customerID = customerID; }

    public void setUserID(Integer userID) { this.userID = userID; }

    public void setPantryListName(String pantryListName) { this.pantryListName = pantryListName; }

    public void setCopyFromPantryListID(Integer copyFromPantryListID) { this.copyFromPantryListID = copyFromPantryListID; }
}

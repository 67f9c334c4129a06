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
    /**
     * Null creates a new list.
     */
    @SerializedName("PantryListID")
    @Expose
    private Integer pantryListID;
    @SerializedName("PantryListName")
    @Expose
    private String pantryListName;
    /**
     * When set, the new list starts with the products of this list (0 = default pantry).
     */
    @SerializedName("CopyFromPantryListID")
    @Expose
    private Integer copyFromPantryListID;

    public Integer getCustomerID() { return customerID; }

    public void setCustomerID(Integer customerID) { this.customerID = customerID; }

    public Integer getUserID() { return userID; }

    public void setUserID(Integer userID) { this.userID = userID; }

    public Integer getPantryListID() { return pantryListID; }

    public void setPantryListID(Integer pantryListID) { this.pantryListID = pantryListID; }

    public String getPantryListName() { return pantryListName; }

    public void setPantryListName(String pantryListName) { this.pantryListName = pantryListName; }

    public Integer getCopyFromPantryListID() { return copyFromPantryListID; }

    public void setCopyFromPantryListID(Integer copyFromPantryListID) { this.copyFromPantryListID = copyFromPantryListID; }
}

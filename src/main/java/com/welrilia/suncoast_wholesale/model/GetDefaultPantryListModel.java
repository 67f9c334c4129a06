package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of getProducts for the pantry. Unlike GetProductListParam it carries "CustomerID", never
 * "ListCustomerId", which tells the two getProducts bodies apart.
 */
public class GetDefaultPantryListModel {
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("UserID")
    @Expose
    private Integer userID;
    /**
     * Null or 0 reads the default pantry, otherwise that favourite list.
     */
    @SerializedName("PantryListID")
    @Expose
    private Integer pantryListID;
    @SerializedName("FilterID")
    @Expose
    private Integer filterID;
    @SerializedName("Sort")
    @Expose
    private String sort;

    public void setCustomerID(Integer customerID) { this.customerID = customerID; }

    public void setUserID(Integer userID) { this.userID = userID; }

    public void setPantryListID(Integer pantryListID) { this.pantryListID = pantryListID; }

    public void setFilterID(Integer filterID) { this.filterID = filterID; }

    public void setSort(String sort) { this.sort = sort; }
}

/*
 * Request body naming a product to add to a pantry list for a customer and user. It only carries
 * data out: each field is set by its setter and written under its capitalised key, and unset ones
 * stay null.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddProductToFavParam {
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("UserID")
    @Expose
    private Integer userID;
    @SerializedName("PantryListID")
    @Expose
    private Integer pantryListID;
    @SerializedName("ProductID")
    @Expose
    private Integer productID;

    public void setCustomerID(Integer customerID) { this.customerID = customerID; }

    public void setUserID(Integer userID) { this.userID = userID; }

    public void setPantryListID(Integer pantryListID) { this.pantryListID = pantryListID; }

    public void setProductID(Integer productID) { this.productID = productID; }
}

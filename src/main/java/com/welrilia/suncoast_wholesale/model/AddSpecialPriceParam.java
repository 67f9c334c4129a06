/*
 * Request body for SalesRepProductDetailInteractor.addSpecialPrice, naming the customer, user and
 * product plus the price to apply. The price is a boxed Double, so leaving it unset keeps it null
 * rather than 0.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddSpecialPriceParam {
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("UserID")
    @Expose
    private Integer userID;
    @SerializedName("ProductID")
    @Expose
    private Integer productID;
    @SerializedName("SpecialPrice")
    @Expose
    private Double specialPrice;

    public void setCustomerID(Integer customerID) { this.customerID = customerID; }

    public void setUserID(Integer userID) { this.userID = userID; }

    public void setProductID(Integer productID) { this.productID = productID; }

    public void setSpecialPrice(Double specialPrice) { this.specialPrice = specialPrice; }
}

/*
 * The fields are public and have no accessors, so callers assign them directly before the object
 * is serialized.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product of a recurring order, sent in PlaceOrderParam's "RecurrProds".
 */
public class GetTempCartItemsParam {
    @SerializedName("RecurrProdID")
    @Expose
    public Integer recurrProdID;
    @SerializedName("ProductID")
    @Expose
    public Integer productID;
    /**
     * A primitive int, so it is always serialized, as 0 when never set, and unlike CartItem's
     * float it can hold only whole quantities.
     */
    @SerializedName("Quantity")
    @Expose
    public int quantity;
    @SerializedName("Price")
    @Expose
    public Double price;
    @SerializedName("ProductCode")
    @Expose
    public String productCode;
    @SerializedName("ProductName")
    @Expose
    public String productName;
    @SerializedName("StockOnHand")
    @Expose
    public Double stockOnHand;
}

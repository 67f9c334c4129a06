/*
 * Carries one request body whose meaning depends on which fields are set: a line's ID and
 * quantity, a comment, or recurring-order settings together with a list of cart items. Each field
 * is written under the capitalised key in its @SerializedName, and only setters exist because the
 * object is never read back.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request of the cart calls that change a line (updateCartItem, deleteCartItem), save a comment
 * (addCustomerComment) or turn the cart into the recurring order (createRecurringOrder). Unset
 * fields are null and left out.
 */
public class CartParam {
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("UserID")
    @Expose
    private Integer userID;
    @SerializedName("CartItemID")
    @Expose
    private Integer cartItemID;
    /**
     * A Float, so fractional quantities can be sent, unlike the Integer quantity of
     * AddProductToCartParam.
     */
    @SerializedName("Quantity")
    @Expose
    private Float quantity;
    @SerializedName("Comment")
    @Expose
    private String comment;
    /**
     * Frequency and OrderDate are plain strings, so their format is whatever the caller writes in.
     */
    @SerializedName("Frequency")
    @Expose
    private String frequency;
    @SerializedName("OrderDate")
    @Expose
    private String orderDate;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("OrderType")
    @Expose
    private String orderType;
    /**
     * Written as a JSON array of GetTempCartItemsParam objects.
     */
    @SerializedName("CartItems")
    @Expose
    private List<GetTempCartItemsParam> cartItems;

    public void setCustomerID(Integer customerID) { this.customerID = customerID; }

    public void setUserID(Integer userID) { this.userID = userID; }

    public void setCartItemID(Integer cartItemID) { this.cartItemID = cartItemID; }

    public void setQuantity(Float quantity) { this.quantity = quantity; }

    public void setComment(String comment) { this.comment = comment; }

    public void setFrequency(String frequency) { this.frequency = frequency; }

    public void setOrderDate(String orderDate) { this.orderDate = orderDate; }

    public void setDescription(String description) { this.description = description; }

    public void setOrderType(String orderType) { this.orderType = orderType; }

    public void setCartItems(List<GetTempCartItemsParam> cartItems) { this.cartItems = cartItems; }
}

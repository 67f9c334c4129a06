/*
 * Parses a cart reply: Message, ResponseCode and a Result object holding the cart id, its
 * CartItems, the money totals, some flags and an optional RecurringDict, which is a recurring
 * order with its own CartItems list. The same CartItem type serves both lists and has fields for
 * both CartItemID and RecurrProdID; whichever key the reply omits stays null. Result,
 * RecurringDict and CartItem are Serializable, so a Result travels as one object with its nested
 * lists. The outer class is not Serializable, so only Result can be passed that way.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetTempCartItemsResponse {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("Result")
    @Expose
    private Result result;

    public String getMessage() { return message; }

    public String getResponseCode() { return responseCode; }

    public Result getResult() { return result; }

    /**
     * Serializable: the recurring cart travels to CheckoutActivity as the "recurrProd" extra.
     */
    public static class Result implements Serializable {
        @SerializedName("CartID")
        @Expose
        private Integer cartID;
        /**
         * This is null when the key is absent, so an empty cart may arrive as null or as an empty
         * list.
         */
        @SerializedName("CartItems")
        @Expose
        private List<CartItem> cartItems;
        @SerializedName("SubTotal")
        @Expose
        private Double subTotal;
        @SerializedName("OtherCharges")
        @Expose
        private Double otherCharges;
        /**
         * A boxed Boolean, null when absent; test it with Boolean.TRUE.equals rather than unboxing
         * it.
         */
        @SerializedName("Budget")
        @Expose
        private Boolean budget;
        /**
         * A separate figure from Total; this class does not derive either one from the other.
         */
        @SerializedName("BudgetTotal")
        @Expose
        private Double budgetTotal;
        /**
         * Another boxed Boolean, so null means the key was not sent.
         */
        @SerializedName("HasPickupSpecial")
        @Expose
        private Boolean hasPickupSpecial;
        /**
         * Total with GST and delivery; PlatformFee is the card platform fee of an order over 50.
         */
        @SerializedName("Total")
        @Expose
        private Double total;
        @SerializedName("PlatformFee")
        @Expose
        private Double platformFee;
        /**
         * This is null when the reply has no RecurringDict, so check it before reading the
         * recurring cart.
         */
        @SerializedName("RecurringDict")
        @Expose
        private RecurringDict recurringDict;

        public Integer getCartID() { return cartID; }

        public List<CartItem> getCartItems() { return cartItems; }

        public Double getSubTotal() { return subTotal; }

        public Double getOtherCharges() { return otherCharges; }

        public Boolean getBudget() { return budget; }

        public Double getBudgetTotal() { return budgetTotal; }

        public Boolean getHasPickupSpecial() { return hasPickupSpecial; }

        public Double getTotal() { return total; }

        public Double getPlatformFee() { return platformFee; }

        public RecurringDict getRecurringDict() { return recurringDict; }
    }

    /**
     * The customer's recurring order.
     */
    public static class RecurringDict implements Serializable {
        @SerializedName("RecurrCartID")
        @Expose
        private Integer recurrCartID;
        @SerializedName("Frequency")
        @Expose
        private String frequency;
        @SerializedName("OrderDate")
        @Expose
        private String orderDate;
        /**
         * Exposed through getSuspended as a boxed Boolean; null means the key was missing, not
         * that the order is active.
         */
        @SerializedName("IsSuspended")
        @Expose
        private Boolean isSuspended;
        /**
         * A recurring cart's items use the same CartItem type as the ordinary cart, so
         * RecurrProdID rather than CartItemID may be the filled id.
         */
        @SerializedName("CartItems")
        @Expose
        private List<CartItem> cartItems;

        public Integer getRecurrCartID() { return recurrCartID; }

        public String getFrequency() { return frequency; }

        public String getOrderDate() { return orderDate; }

        public Boolean getSuspended() { return isSuspended; }

        public List<CartItem> getCartItems() { return cartItems; }
    }

    public static class CartItem implements Serializable {
        @SerializedName("CartItemID")
        @Expose
        private Integer cartItemID;
        @SerializedName("RecurrProdID")
        @Expose
        private Integer recurrProdID;
        @SerializedName("ProductID")
        @Expose
        private Integer productID;
        @SerializedName("ProductCode")
        @Expose
        private String productCode;
        @SerializedName("ProductName")
        @Expose
        private String productName;
        /**
         * A primitive float, so a missing Quantity reads as 0 and a fractional quantity such as
         * 1.5 is kept.
         */
        @SerializedName("Quantity")
        @Expose
        private float quantity;
        @SerializedName("Price")
        @Expose
        private Double price;
        /**
         * A boxed Double, null when the stock figure is not sent, so compare it with a quantity
         * only after a null check.
         */
        @SerializedName("StockOnHand")
        @Expose
        private Double stockOnHand;

        public Integer getCartItemID() { return cartItemID; }

        public Integer getRecurrProdID() { return recurrProdID; }

        public Integer getProductID() { return productID; }

        public String getProductCode() { return productCode; }

        public String getProductName() { return productName; }

        public float getQuantity() { return quantity; }

        public Double getPrice() { return price; }

        public Double getStockOnHand() { return stockOnHand; }
    }
}

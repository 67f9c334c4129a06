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

    public void setMessage(String message) { this.message = message; }

    public String getResponseCode() { return responseCode; }

    public void setResponseCode(String responseCode) { this.responseCode = responseCode; }

    public Result getResult() { return result; }

    public void setResult(Result result) { this.result = result; }

    /**
     * Serializable: the recurring cart travels to CheckoutActivity as the "recurrProd" extra.
     */
    public static class Result implements Serializable {
        @SerializedName("CartID")
        @Expose
        private Integer cartID;
        @SerializedName("CartItems")
        @Expose
        private List<CartItem> cartItems;
        @SerializedName("SubTotal")
        @Expose
        private Double subTotal;
        @SerializedName("OtherCharges")
        @Expose
        private Double otherCharges;
        @SerializedName("Budget")
        @Expose
        private Boolean budget;
        @SerializedName("BudgetTotal")
        @Expose
        private Double budgetTotal;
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
        @SerializedName("RecurringDict")
        @Expose
        private RecurringDict recurringDict;

        public Integer getCartID() { return cartID; }

        public void setCartID(Integer cartID) { this.cartID = cartID; }

        public List<CartItem> getCartItems() { return cartItems; }

        public void setCartItems(List<CartItem> cartItems) { this.cartItems = cartItems; }

        public Double getSubTotal() { return subTotal; }

        public void setSubTotal(Double subTotal) { this.subTotal = subTotal; }

        public Double getOtherCharges() { return otherCharges; }

        public void setOtherCharges(Double otherCharges) { this.otherCharges = otherCharges; }

        public Boolean getBudget() { return budget; }

        public void setBudget(Boolean budget) { this.budget = budget; }

        public Double getBudgetTotal() { return budgetTotal; }

        public void setBudgetTotal(Double budgetTotal) { this.budgetTotal = budgetTotal; }

        public Boolean getHasPickupSpecial() { return hasPickupSpecial; }

        public void setHasPickupSpecial(Boolean hasPickupSpecial) { this.hasPickupSpecial = hasPickupSpecial; }

        public Double getTotal() { return total; }

        public Double getPlatformFee() { return platformFee; }

        public RecurringDict getRecurringDict() { return recurringDict; }

        public void setRecurringDict(RecurringDict recurringDict) { this.recurringDict = recurringDict; }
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
        @SerializedName("Description")
        @Expose
        private String description;
        @SerializedName("IsSuspended")
        @Expose
        private Boolean isSuspended;
        @SerializedName("CartItems")
        @Expose
        private List<CartItem> cartItems;

        public Integer getRecurrCartID() { return recurrCartID; }

        public void setRecurrCartID(Integer recurrCartID) { this.recurrCartID = recurrCartID; }

        public String getFrequency() { return frequency; }

        public void setFrequency(String frequency) { this.frequency = frequency; }

        public String getOrderDate() { return orderDate; }

        public void setOrderDate(String orderDate) { this.orderDate = orderDate; }

        public String getDescription() { return description; }

        public void setDescription(String description) { this.description = description; }

        public Boolean getSuspended() { return isSuspended; }

        public void setSuspended(Boolean suspended) { isSuspended = suspended; }

        public List<CartItem> getCartItems() { return cartItems; }

        public void setCartItems(List<CartItem> cartItems) { this.cartItems = cartItems; }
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
        @SerializedName("Unit")
        @Expose
        private String unit;
        @SerializedName("Quantity")
        @Expose
        private float quantity;
        @SerializedName("Price")
        @Expose
        private Double price;
        @SerializedName("StockOnHand")
        @Expose
        private Double stockOnHand;

        public Integer getCartItemID() { return cartItemID; }

        public void setCartItemID(Integer cartItemID) { this.cartItemID = cartItemID; }

        public Integer getRecurrProdID() { return recurrProdID; }

        public void setRecurrProdID(Integer recurrProdID) { this.recurrProdID = recurrProdID; }

        public Integer getProductID() { return productID; }

        public void setProductID(Integer productID) { this.productID = productID; }

        public String getProductCode() { return productCode; }

        public void setProductCode(String productCode) { this.productCode = productCode; }

        public String getProductName() { return productName; }

        public void setProductName(String productName) { this.productName = productName; }

        public String getUnit() { return unit; }

        public void setUnit(String unit) { this.unit = unit; }

        public float getQuantity() { return quantity; }

        public void setQuantity(float quantity) { this.quantity = quantity; }

        public Double getPrice() { return price; }

        public void setPrice(Double price) { this.price = price; }

        public Double getStockOnHand() { return stockOnHand; }

        public void setStockOnHand(Double stockOnHand) { this.stockOnHand = stockOnHand; }
    }
}

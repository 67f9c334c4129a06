/*
 * Parses an order reply: Message, ResponseCode and a list of line Results. GetOrderDetailsResponse
 * extends this class unchanged, so adding or renaming a field here also changes how saved-order
 * lines parse.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOrderDetailResponse {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    /**
     * This is null when the Result key is absent; an order with no lines may instead come back as
     * an empty list.
     */
    @SerializedName("Result")
    @Expose
    private List<Result> result;

    public String getMessage() { return message; }

    public String getResponseCode() { return responseCode; }

    public List<Result> getResult() { return result; }

    /**
     * One line of an order.
     */
    public static class Result {
        @SerializedName("OrderID")
        @Expose
        private Integer orderID;
        @SerializedName("ProductID")
        @Expose
        private Integer productID;
        @SerializedName("ProductName")
        @Expose
        private String productName;
        @SerializedName("Unit")
        @Expose
        private String unit;
        /**
         * A boxed Float, so a fractional quantity such as 2.5 is kept and a missing one is null.
         */
        @SerializedName("Quantity")
        @Expose
        private Float quantity;
        @SerializedName("Price")
        @Expose
        private Double price;

        public Integer getOrderID() { return orderID; }

        public Integer getProductID() { return productID; }

        public String getProductName() { return productName; }

        public String getUnit() { return unit; }

        public Float getQuantity() { return quantity; }

        public Double getPrice() { return price; }
    }
}

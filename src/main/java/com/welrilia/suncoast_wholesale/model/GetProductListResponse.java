/*
 * Parses a product list. Result is an object holding a Products array, not the array itself, so
 * callers go through getResult().getProducts(), and either step can return null. Product is
 * Serializable and GetProductDetailResponse reuses it.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetProductListResponse {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private Result result;

    public String getMessage() { return message; }

    public Result getResult() { return result; }

    public static class Result {
        @SerializedName("Products")
        @Expose
        private List<Product> products;

        public List<Product> getProducts() { return products; }
    }

    /**
     * Serializable, so a Product can be put in a Bundle; every field is boxed, so a missing key
     * reads as null.
     */
    public static class Product implements Serializable {
        @SerializedName("ProductID")
        @Expose
        private Integer productID;
        @SerializedName("ProductCode")
        @Expose
        private String productCode;
        @SerializedName("ProductName")
        @Expose
        private String productName;
        @SerializedName("Description")
        @Expose
        private String description;
        /**
         * A boxed Double, so unboxing a missing price in arithmetic throws a NullPointerException.
         */
        @SerializedName("Price")
        @Expose
        private Double price;

        public Integer getProductID() { return productID; }

        /**
         * Setters exist for the id, code, name and price but not the description; they change only
         * this object.
         */
        public void setProductID(Integer productID) { this.productID = productID; }

        public String getProductCode() { return productCode; }

        public void setProductCode(String productCode) { this.productCode = productCode; }

        public String getProductName() { return productName; }

        public void setProductName(String productName) { this.productName = productName; }

        public String getDescription() { return description; }

        public Double getPrice() { return price; }

        public void setPrice(Double price) { this.price = price; }
    }
}

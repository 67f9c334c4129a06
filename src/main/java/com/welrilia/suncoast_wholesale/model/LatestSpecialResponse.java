package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LatestSpecialResponse {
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
     * Serializable: MainActivity hands it to the specials overlay in a Bundle.
     */
    public static class Result implements Serializable {
        @SerializedName("LatestSpecials")
        @Expose
        private List<LatestSpecial> latestSpecials;

        public List<LatestSpecial> getLatestSpecials() { return latestSpecials; }

        public void setLatestSpecials(List<LatestSpecial> latestSpecials) { this.latestSpecials = latestSpecials; }
    }

    public static class LatestSpecial implements Serializable {
        @SerializedName("ProductID")
        @Expose
        private Integer productID;
        @SerializedName("ProductCode")
        @Expose
        private String productCode;
        @SerializedName("ProductName")
        @Expose
        private String productName;
        @SerializedName("Brand")
        @Expose
        private String brand;
        @SerializedName("Unit")
        @Expose
        private String unit;
        @SerializedName("Price")
        @Expose
        private Double price;
        @SerializedName("SpecialPrice")
        @Expose
        private Double specialPrice;
        @SerializedName("StockOnHand")
        @Expose
        private Double stockOnHand;
        /**
         * Quantity of this product in the cart.
         */
        @SerializedName("Quantity")
        @Expose
        private float quantity;

        public Integer getProductID() { return productID; }

        public void setProductID(Integer productID) { this.productID = productID; }

        public String getProductCode() { return productCode; }

        public void setProductCode(String productCode) { this.productCode = productCode; }

        public String getProductName() { return productName; }

        public void setProductName(String productName) { this.productName = productName; }

        public String getBrand() { return brand; }

        public void setBrand(String brand) { this.brand = brand; }

        public String getUnit() { return unit; }

        public void setUnit(String unit) { this.unit = unit; }

        public Double getPrice() { return price; }

        public void setPrice(Double price) { this.price = price; }

        public Double getSpecialPrice() { return specialPrice; }

        public void setSpecialPrice(Double specialPrice) { this.specialPrice = specialPrice; }

        public Double getStockOnHand() { return stockOnHand; }

        public void setStockOnHand(Double stockOnHand) { this.stockOnHand = stockOnHand; }

        public float getQuantity() { return quantity; }

        public void setQuantity(float quantity) { this.quantity = quantity; }
    }
}

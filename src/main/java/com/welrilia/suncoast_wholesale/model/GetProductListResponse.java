package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetProductListResponse {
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

    public static class Result {
        @SerializedName("Products")
        @Expose
        private List<Product> products;
        @SerializedName("TotalResults")
        @Expose
        private Integer totalResults;

        public List<Product> getProducts() { return products; }

        public void setProducts(List<Product> products) { this.products = products; }

        public Integer getTotalResults() { return totalResults; }

        public void setTotalResults(Integer totalResults) { this.totalResults = totalResults; }
    }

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
        @SerializedName("Brand")
        @Expose
        private String brand;
        @SerializedName("Description")
        @Expose
        private String description;
        @SerializedName("Price")
        @Expose
        private Double price;
        @SerializedName("Unit")
        @Expose
        private String unit;
        @SerializedName("Barcode")
        @Expose
        private String barcode;
        @SerializedName("IsSpecial")
        @Expose
        private boolean isSpecial;
        @SerializedName("IsNew")
        @Expose
        private boolean isNew;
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

        public String getDescription() { return description; }

        public void setDescription(String description) { this.description = description; }

        public Double getPrice() { return price; }

        public void setPrice(Double price) { this.price = price; }

        public String getUnit() { return unit; }

        public void setUnit(String unit) { this.unit = unit; }

        public String getBarcode() { return barcode; }

        public void setBarcode(String barcode) { this.barcode = barcode; }

        public boolean isSpecial() { return isSpecial; }

        public void setSpecial(boolean special) { isSpecial = special; }

        public boolean isNew() { return isNew; }

        public void setNew(boolean isNew) { this.isNew = isNew; }

        public Double getStockOnHand() { return stockOnHand; }

        public void setStockOnHand(Double stockOnHand) { this.stockOnHand = stockOnHand; }

        public float getQuantity() { return quantity; }

        public void setQuantity(float quantity) { this.quantity = quantity; }
    }
}

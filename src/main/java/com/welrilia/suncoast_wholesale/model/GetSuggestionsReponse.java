package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSuggestionsReponse {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("Result")
    @Expose
    private List<Special> result;

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public String getResponseCode() { return responseCode; }

    public void setResponseCode(String responseCode) { this.responseCode = responseCode; }

    public List<Special> getResult() { return result; }

    public void setResult(List<Special> result) { this.result = result; }

    public static class Special {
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
        @SerializedName("Price")
        @Expose
        private Double price;

        public Integer getProductID() { return productID; }

        public void setProductID(Integer productID) { this.productID = productID; }

        public String getProductCode() { return productCode; }

        public void setProductCode(String productCode) { this.productCode = productCode; }

        public String getProductName() { return productName; }

        public void setProductName(String productName) { this.productName = productName; }

        public String getUnit() { return unit; }

        public void setUnit(String unit) { this.unit = unit; }

        public Double getPrice() { return price; }

        public void setPrice(Double price) { this.price = price; }
    }
}

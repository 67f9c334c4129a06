/*
 * Parses the specials reply: Result wraps a LatestSpecials array whose entries carry both a Price
 * and a SpecialPrice. The outer class has no message or code, only Result, and both nested classes
 * are Serializable, so a Result goes into a Bundle together with its list.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LatestSpecialResponse {
    /**
     * This is null when the Result key is absent, and the list inside it can also be null.
     */
    @SerializedName("Result")
    @Expose
    private Result result;

    public Result getResult() { return result; }

    /**
     * Serializable: MainActivity hands it to the specials overlay in a Bundle.
     */
    public static class Result implements Serializable {
        @SerializedName("LatestSpecials")
        @Expose
        private List<LatestSpecial> latestSpecials;

        public List<LatestSpecial> getLatestSpecials() { return latestSpecials; }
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
        @SerializedName("Price")
        @Expose
        private Double price;
        /**
         * Sits beside Price, and both are boxed Doubles, so either can be null and comparing them
         * needs a null check first.
         */
        @SerializedName("SpecialPrice")
        @Expose
        private Double specialPrice;

        public Integer getProductID() { return productID; }

        public String getProductCode() { return productCode; }

        public String getProductName() { return productName; }

        public Double getPrice() { return price; }

        public Double getSpecialPrice() { return specialPrice; }
    }
}

/*
 * Parses a cart summary: a ResponseCode plus a Result with the item Count and TotalPrice.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SalesRepGetCartCountResponse {
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("Result")
    @Expose
    private Result result;

    public String getResponseCode() { return responseCode; }

    public Result getResult() { return result; }

    public static class Result {
        @SerializedName("Count")
        @Expose
        private Integer count;
        /**
         * Boxed Double, null when absent; as binary floating point, a price like 0.1 is not held
         * exactly, so format it before display.
         */
        @SerializedName("TotalPrice")
        @Expose
        private Double totalPrice;

        public Integer getCount() { return count; }

        public Double getTotalPrice() { return totalPrice; }
    }
}

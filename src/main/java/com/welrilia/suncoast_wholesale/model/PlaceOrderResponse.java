/*
 * Reply to placing an order: a message and response code, plus a Result holding an OrderID.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceOrderResponse {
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

    public static class Result {
        @SerializedName("OrderID")
        @Expose
        private Integer orderID;

        /**
         * getResult() is null when Result is absent, and this is null when OrderID is, so check
         * both before use.
         */
        public Integer getOrderID() { return orderID; }
    }
}

/*
 * Parses order history into entries of an order id, the date as text, a status string and a total.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOrderHistoryResponse {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private List<Result> result;

    public String getMessage() { return message; }

    public List<Result> getResult() { return result; }

    public static class Result {
        @SerializedName("OrderID")
        @Expose
        private Integer orderID;
        @SerializedName("OrderDate")
        @Expose
        private String orderDate;
        /**
         * A plain string; this class fixes no set of allowed status values.
         */
        @SerializedName("Status")
        @Expose
        private String status;
        /**
         * A boxed Double, null when the key is absent, so check it before doing arithmetic with
         * it.
         */
        @SerializedName("Total")
        @Expose
        private Double total;

        public Integer getOrderID() { return orderID; }

        public String getOrderDate() { return orderDate; }

        public String getStatus() { return status; }

        public Double getTotal() { return total; }
    }
}

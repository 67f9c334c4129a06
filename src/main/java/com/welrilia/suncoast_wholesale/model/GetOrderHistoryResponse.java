package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOrderHistoryResponse {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("Result")
    @Expose
    private List<Result> result;

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public String getResponseCode() { return responseCode; }

    public void setResponseCode(String responseCode) { this.responseCode = responseCode; }

    public List<Result> getResult() { return result; }

    public void setResult(List<Result> result) { this.result = result; }

    public static class Result {
        @SerializedName("OrderID")
        @Expose
        private Integer orderID;
        @SerializedName("OrderDate")
        @Expose
        private String orderDate;
        @SerializedName("Status")
        @Expose
        private String status;
        @SerializedName("Total")
        @Expose
        private Double total;
        @SerializedName("CustomerName")
        @Expose
        private String customerName;

        public Integer getOrderID() { return orderID; }

        public void setOrderID(Integer orderID) { this.orderID = orderID; }

        public String getOrderDate() { return orderDate; }

        public void setOrderDate(String orderDate) { this.orderDate = orderDate; }

        public String getStatus() { return status; }

        public void setStatus(String status) { this.status = status; }

        public Double getTotal() { return total; }

        public void setTotal(Double total) { this.total = total; }

        public String getCustomerName() { return customerName; }

        public void setCustomerName(String customerName) { this.customerName = customerName; }
    }
}

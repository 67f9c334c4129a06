package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * getInvoices: the customer's invoices, newest first.
 */
public class GetInvoicesResponse {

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

        @SerializedName("InvoiceID")
        @Expose
        private Integer invoiceID;
        @SerializedName("InvoiceNumber")
        @Expose
        private String invoiceNumber;
        @SerializedName("InvoiceDate")
        @Expose
        private String invoiceDate;
        @SerializedName("Total")
        @Expose
        private Double total;
        @SerializedName("IsPaid")
        @Expose
        private boolean isPaid;

        public Integer getInvoiceID() { return invoiceID; }
        public void setInvoiceID(Integer invoiceID) { this.invoiceID = invoiceID; }
        public String getInvoiceNumber() { return invoiceNumber; }
        public void setInvoiceNumber(String invoiceNumber) { this.invoiceNumber = invoiceNumber; }
        public String getInvoiceDate() { return invoiceDate; }
        public void setInvoiceDate(String invoiceDate) { this.invoiceDate = invoiceDate; }
        public Double getTotal() { return total; }
        public void setTotal(Double total) { this.total = total; }
        public boolean isPaid() { return isPaid; }
        public void setPaid(boolean paid) { isPaid = paid; }
    }
}

/*
 * Parses the invoice reply: each Result holds an id, a number, the date as text, a total and a
 * paid flag.
 */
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
    @SerializedName("Result")
    @Expose
    private List<Result> result;

    public String getMessage() { return message; }
    public List<Result> getResult() { return result; }

    public static class Result {

        @SerializedName("InvoiceID")
        @Expose
        private Integer invoiceID;
        @SerializedName("InvoiceNumber")
        @Expose
        private String invoiceNumber;
        /**
         * This is kept as the server's text; nothing here parses or checks its format.
         */
        @SerializedName("InvoiceDate")
        @Expose
        private String invoiceDate;
        /**
         * A boxed Double, so a missing total is null and must be checked before it is unboxed or
         * formatted.
         */
        @SerializedName("Total")
        @Expose
        private Double total;
        /**
         * A primitive boolean, so a missing or null IsPaid reads as false, that is, unpaid.
         */
        @SerializedName("IsPaid")
        @Expose
        private boolean isPaid;

        public Integer getInvoiceID() { return invoiceID; }
        public String getInvoiceNumber() { return invoiceNumber; }
        public String getInvoiceDate() { return invoiceDate; }
        public Double getTotal() { return total; }
        public boolean isPaid() { return isPaid; }
    }
}

package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendInvoiceCopyParam {
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("InvoiceID")
    @Expose
    private Integer invoiceID;
    @SerializedName("Email")
    @Expose
    private String email;

    public Integer getCustomerID() { return customerID; }

    public void setCustomerID(Integer customerID) { this.customerID = customerID; }

    public Integer getInvoiceID() { return invoiceID; }

    public void setInvoiceID(Integer invoiceID) { this.invoiceID = invoiceID; }

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }
}

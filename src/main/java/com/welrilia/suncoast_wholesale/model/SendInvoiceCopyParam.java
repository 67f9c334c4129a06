/*
 * Request body built by DialogUtils.sendInvoiceCopy from the stored customer id, the invoice id
 * and the address typed in the dialog; it has setters only, and Gson reads the fields.
 */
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

    public void setCustomerID(Integer customerID) { this.customerID = customerID; }

    public void setInvoiceID(Integer invoiceID) { this.invoiceID = invoiceID; }

    public void setEmail(String email) { this.email = email; }
}

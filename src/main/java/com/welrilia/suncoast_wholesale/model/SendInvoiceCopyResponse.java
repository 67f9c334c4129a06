/*
 * Reply whose Message DialogUtils shows as is, or a server-error text when it is null.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendInvoiceCopyResponse {
    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() { return message; }
}

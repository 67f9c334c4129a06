/*
 * Reply read by MyCartInteractorImpl.addUpdateRecCartItems; only its message and string
 * ResponseCode are used, and there only "200" means success.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddUpdateRecCartResponse {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;

    public String getMessage() { return message; }

    public String getResponseCode() { return responseCode; }
}

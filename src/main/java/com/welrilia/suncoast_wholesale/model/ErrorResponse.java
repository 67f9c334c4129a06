package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OAuth-style error body of the token endpoint.
 */
public class ErrorResponse {
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("error_description")
    @Expose
    private String error_description;

    public String getError() { return error; }

    public void setError(String error) { this.error = error; }

    public String getError_description() { return error_description; }

    public void setError_description(String error_description) { this.error_description = error_description; }
}

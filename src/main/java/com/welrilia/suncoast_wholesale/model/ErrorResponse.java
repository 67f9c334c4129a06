/*
 * Reads one key, error_description, whose snake_case name both the field and its getter keep; the
 * value is null when the body lacks that key.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OAuth-style error body of the token endpoint.
 */
public class ErrorResponse {
    @SerializedName("error_description")
    @Expose
    private String error_description;

    public String getError_description() { return error_description; }
}

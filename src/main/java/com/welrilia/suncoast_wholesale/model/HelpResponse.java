package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Help text of one screen; the page key goes in the request.
 */
public class HelpResponse {
    @SerializedName("Description")
    @Expose
    private String description;

    public String getDescription() { return description; }
}

package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error body of an expired or unknown session, e.g. {"Message":"Session expired, please log in again"}.
 */
public class SessionTimeOutError {
    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() { return message; }
}

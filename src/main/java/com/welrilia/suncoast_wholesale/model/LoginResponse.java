/*
 * Read-only result of parsing the token endpoint's JSON with Gson: there are no setters, so every
 * value comes from the reply, and a key missing from it leaves the matching field at its Java
 * default.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the token endpoint.
 */
public class LoginResponse {
    @SerializedName("access_token")
    @Expose
    private String access_token;
    @SerializedName("error_description")
    @Expose
    private String error_description;
    /**
     * A number sent as a string, e.g. "12".
     */
    @SerializedName("UserID")
    @Expose
    private String userID;
    /**
     * Boxed, so an absent CustomerID stays null rather than 0, and auto-unboxing it to int would
     * then throw.
     */
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * "SalesRep" or "CustomerUser".
     */
    @SerializedName("Role")
    @Expose
    private String role;
    @SerializedName("AndroidVersion")
    @Expose
    private String androidVersion;
    /**
     * Primitive, so a missing IsParent key and a false one read the same.
     */
    @SerializedName("IsParent")
    @Expose
    private boolean isParent;

    public String getAccess_token() { return access_token; }

    public String getError_description() { return error_description; }

    public String getUserID() { return userID; }

    public Integer getCustomerID() { return customerID; }

    public String getName() { return name; }

    public String getRole() { return role; }

    public String getAndroidVersion() { return androidVersion; }

    public boolean isParent() { return isParent; }
}

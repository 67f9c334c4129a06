/*
 * Collects the values of a login attempt through plain setters and hands them out through getters;
 * nothing is checked or derived here, so empty or null values pass through as set. Gson uses the
 * strings in @SerializedName as the keys, not the Java field names. Renaming a Java field
 * therefore leaves the sent names unchanged, while editing an annotation string changes them.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holder of the login form; its values go to the token endpoint as form fields.
 */
public class LoginParam {
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("Password")
    @Expose
    private String password;
    /**
     * The key is used letter for letter as written in the annotation.
     */
    @SerializedName("GrentType")
    @Expose
    private String grentType;
    @SerializedName("DeviceToken")
    @Expose
    private String deviceToken;
    @SerializedName("DeviceType")
    @Expose
    private String deviceType;
    @SerializedName("LoginType")
    @Expose
    private String loginType;

    public String getUserName() { return userName; }

    public void setUserName(String userName) { this.userName = userName; }

    public String getPassword() { return password; }

    public void setPassword(String password) { this.password = password; }

    public String getGrentType() { return grentType; }

    public void setGrentType(String grentType) { this.grentType = grentType; }

    public String getDeviceToken() { return deviceToken; }

    public void setDeviceToken(String deviceToken) { this.deviceToken = deviceToken; }

    public String getDeviceType() { return deviceType; }

    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }

    public String getLoginType() { return loginType; }

    public void setLoginType(String loginType) { this.loginType = loginType; }
}

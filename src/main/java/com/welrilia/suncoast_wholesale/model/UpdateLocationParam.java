/*
 * Request body carrying a user id and a position; latitude and longitude are strings, so whatever
 * text the caller passes, decimal places included, is sent as is.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateLocationParam {
    @SerializedName("UserID")
    @Expose
    private String userID;
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    @SerializedName("Longitude")
    @Expose
    private String longitude;

    public void setUserID(String userID) { this.userID = userID; }

    public void setLatitude(String latitude) { this.latitude = latitude; }

    public void setLongitude(String longitude) { this.longitude = longitude; }
}

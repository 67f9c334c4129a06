/*
 * Gson model of the add-to-cart reply: the JSON keys Message, ResponseCode and Result.CartID fill
 * private fields that are read through getters. ResponseCode arrives as text, and any absent key
 * leaves its field null.
 */
package com.welrilia.suncoast_wholesale.view;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddProducttoCartResponse {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("Result")
    @Expose
    private Result result;

    public String getMessage() { return message; }

    public String getResponseCode() { return responseCode; }

    public Result getResult() { return result; }

    public static class Result {
        @SerializedName("CartID")
        @Expose
        private Integer cartID;

        public Integer getCartID() { return cartID; }
    }
}

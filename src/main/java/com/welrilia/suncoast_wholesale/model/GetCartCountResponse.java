/*
 * Gson model for the cart count reply, holding a message, a response code and a nested Result with
 * the cart totals, volume, platform fee and item count. Boxed types stay null when a key is
 * missing from the JSON, so callers must check before unboxing.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCartCountResponse {

    @SerializedName("Message")
    @Expose
    public String message;

    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;

    @SerializedName("Result")
    @Expose
    public Result result;

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public Result getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public class Result{
        /**
         * The JSON key TotalWithGST fills cartTotal, so getCartTotal returns the amount including
         * GST.
         */
        @SerializedName("TotalWithGST")
        @Expose
        public Float cartTotal;


        /**
         * The JSON key CartTotal holds the amount excluding GST and fills cartTotalExcGST.
         */
        @SerializedName("CartTotal")
        @Expose
        public Float cartTotalExcGST;

        /**
         * These have no annotations, so under Gson's default naming they read the keys Volume and
         * SaaviPlatformFee exactly as written.
         */
        public Float Volume;
        public Float SaaviPlatformFee;

        @SerializedName("Count")
        @Expose
        public Integer count;

        public Float getCartTotal() {
            return cartTotal;
        }

        public Float getCartTotalExcGST() { return cartTotalExcGST; }

        public Integer getCount() {
            return count;
        }

        public Float getSaaviPlatformFee() {
            return SaaviPlatformFee;
        }

        public Float getVolume() {
            return Volume;
        }

        public void setCartTotal(Float cartTotal) {
            this.cartTotal = cartTotal;
        }

        public void setCartTotalExcGST(Float cartTotalExcGST) { this.cartTotalExcGST = cartTotalExcGST; }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setSaaviPlatformFee(Float saaviPlatformFee) {
            SaaviPlatformFee = saaviPlatformFee;
        }

        public void setVolume(Float volume) {
            Volume = volume;
        }
    }
}

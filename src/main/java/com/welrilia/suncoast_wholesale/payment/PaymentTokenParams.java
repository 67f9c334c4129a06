/*
 * Carries the payment request for an order: currency, device type, amounts, the payment token, the
 * order details and a temporary cart id, set through setters and read through getters. Gson treats
 * two fields specially: finalAmountInCents and platformFeeInCents carry @Expose and explicit JSON
 * names. A Gson built with excludeFieldsWithoutExposeAnnotation writes only those two. A default
 * Gson ignores @Expose and writes every field, the others under their capitalised Java names.
 */
package com.welrilia.suncoast_wholesale.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welrilia.suncoast_wholesale.model.PlaceOrderParam;

public class PaymentTokenParams {
    String CurrencyCode;
    String DeviceType;
    /**
     * Amounts are whole cents in a boxed Integer, so an unset amount is null rather than 0.
     */
    @Expose
    @SerializedName("FinalAmountInCents")
    public Integer finalAmountInCents;
    PlaceOrderParam OrderDetails;
    Double PaymentTotal;

    @Expose
    @SerializedName("PlatformFeeInCents")
    public Integer platformFeeInCents;
    Integer TempCartID;
    String Token;
    /**
     * This is a primitive boolean, so it defaults to false. Unlike the boxed fields, it can never
     * be null when serialized.
     */
    boolean OnlyAuthorize;

    public PaymentTokenParams() {
    }

    public String getCurrencyCode() {
        return this.CurrencyCode;
    }

    public String getDeviceType() {
        return this.DeviceType;
    }

    public Integer getFinalAmountInCents() {
        return this.finalAmountInCents;
    }

    public PlaceOrderParam getOrderDetails() {
        return this.OrderDetails;
    }

    public Double getPaymentTotal() {
        return this.PaymentTotal;
    }

    public Integer getPlatformFeeInCents() {
        return this.platformFeeInCents;
    }

    public Integer getTempCartID() {
        return this.TempCartID;
    }

    public String getToken() {
        return this.Token;
    }

    public boolean isOnlyAuthorize() {
        return this.OnlyAuthorize;
    }

    public void setCurrencyCode(String currencyCode) {
        this.CurrencyCode = currencyCode;
    }

    public void setDeviceType(String deviceType) {
        this.DeviceType = deviceType;
    }

    public void setFinalAmountInCents(Integer finalAmountInCents) {
        this.finalAmountInCents = finalAmountInCents;
    }

    public void setOnlyAuthorize(boolean onlyAuthorize) {
        this.OnlyAuthorize = onlyAuthorize;
    }

    public void setOrderDetails(PlaceOrderParam orderDetails) {
        this.OrderDetails = orderDetails;
    }

    public void setPaymentTotal(Double paymentTotal) {
        this.PaymentTotal = paymentTotal;
    }

    public void setPlatformFeeInCents(Integer platformFeeInCents) {
        this.platformFeeInCents = platformFeeInCents;
    }

    public void setTempCartID(Integer tempCartID) {
        this.TempCartID = tempCartID;
    }

    public void setToken(String token) {
        this.Token = token;
    }
}

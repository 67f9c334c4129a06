/*
 * Request body for creating a subscription, with the order to place nested under "Model" as a
 * PlaceOrderParam object.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of createSubscription; callers assign the public fields directly.
 */
public class CreateSubscriptionParam {
    @SerializedName("PlanId")
    @Expose
    public Integer planId;
    @SerializedName("Frequency")
    @Expose
    public String frequency;
    @SerializedName("PaymentMethod")
    @Expose
    public String paymentMethod;
    /**
     * customerId and userId are primitive ints, so they are always written, as 0 if never
     * assigned, while the boxed fields can be null.
     */
    @SerializedName("CustomerId")
    @Expose
    public int customerId;
    @SerializedName("UserId")
    @Expose
    public int userId;
    @SerializedName("DeviceType")
    @Expose
    public String deviceType;
    @SerializedName("Price")
    @Expose
    public Double price;
    /**
     * Primitive flags like this one and immediatepayment are always sent, as false unless set.
     */
    @SerializedName("IsUpdate")
    @Expose
    public boolean isUpdate;
    @SerializedName("Immediatepayment")
    @Expose
    public boolean immediatepayment;
    @SerializedName("Model")
    @Expose
    public PlaceOrderParam model;
}

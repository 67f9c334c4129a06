/*
 * Gson request body for placing an order: a flat set of order, device, cart, fee and location
 * fields plus a nested PaymentDetails object. Each field is reached through a plain getter and
 * setter with no validation or logic. Annotated fields are written under their @SerializedName
 * key, while unannotated ones such as RunNo or Latitude go out under their field names with Gson's
 * default naming. Boxed fields stay null until set, and Gson by default leaves null fields out of
 * the JSON, while primitive fields always carry a value.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlaceOrderParam {
    /**
     * Object-typed IDs let an unset ID stay null, so under Gson's default it is omitted instead of
     * sent as 0.
     */
    @SerializedName("AddressID")
    @Expose
    private Integer addressID;
    @SerializedName("AppVersion")
    @Expose
    private String appVersion;
    /**
     * Fee and total fields mix Double and Float. A Float holds about seven significant digits, so
     * a value such as 123456.78 cannot be kept to the cent, while a Double has no such limit in
     * this range.
     */
    @SerializedName("AuthCharges")
    @Expose
    public Double authCharges;
    @SerializedName("CardCountry")
    @Expose
    public String cardCountry;
    @SerializedName("CartID")
    @Expose
    private Integer cartID;
    @SerializedName("Comment")
    @Expose
    private String comment;
    @SerializedName("CommentID")
    @Expose
    private Integer commentID;
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("CutOffTime")
    @Expose
    private String cutOffTime;
    /**
     * The getter and setter for this and the other is-prefixed Boolean fields drop the prefix, for
     * example getDelivery and setDelivery.
     */
    @SerializedName("IsDelivery")
    @Expose
    private Boolean isDelivery;
    @SerializedName("DeviceModel")
    @Expose
    private String deviceModel;
    @SerializedName("DeviceToken")
    @Expose
    private String deviceToken;
    @SerializedName("DeviceType")
    @Expose
    public String deviceType;
    @SerializedName("DeviceVersion")
    @Expose
    private String deviceVersion;
    @SerializedName("ExtDoc")
    @Expose
    private String extDoc;
    @SerializedName("Frequency")
    @Expose
    public String frequency;

    @SerializedName("IsCapture")
    @Expose
    public Boolean isCapture;
    @SerializedName("IsLeave")
    @Expose
    private Boolean isLeave;
    @SerializedName("MobileType")
    @Expose
    private String mobileType;
    @SerializedName("OperatingSystem")
    @Expose
    private String operatingSystem;

    @SerializedName("OrderType")
    @Expose
    private String orderType;
    @SerializedName("PackagingSequence")
    @Expose
    private String packagingSequence;
    /**
     * The JSON key is exactly the annotation string. Renaming the Java field leaves the wire
     * format unchanged, while editing the annotation changes the key the server receives.
     */
    @SerializedName("Platfrom")
    @Expose
    private String platfrom;
    @SerializedName("IsAutoOrdered")
    @Expose
    private Boolean isAutoOrdered;

    /**
     * Serialized under the key ID. Because it is a primitive int, it is sent as 0 when never set.
     */
    @SerializedName("ID")
    @Expose
    public int recurrCartID;
    /**
     * Null unless set; once set, it is written as a JSON array of GetTempCartItemsParam objects.
     */
    @SerializedName("RecurrProds")
    @Expose
    public ArrayList<GetTempCartItemsParam> recurrProds;

    @SerializedName("SaaviFee")
    @Expose
    public Double saaviFee;
    @SerializedName("SaveOrder")
    @Expose
    private Boolean saveOrder;
    @SerializedName("StripeFee")
    @Expose
    public Float stripeFee;
    @SerializedName("IsSuspended")
    @Expose
    public Boolean isSuspended;
    @SerializedName("TempCartID")
    @Expose
    private Integer tempCartID;
    @SerializedName("TotalCapture")
    @Expose
    public Float totalCapture;
    @SerializedName("TotalExGstAmount")
    @Expose
    public Float totalExGstAmount;
    @SerializedName("TotalGstAmount")
    @Expose
    public Double totalGstAmount;
    @SerializedName("UserID")
    @Expose
    private Integer userID;
    @SerializedName("OrderStatus")
    @Expose
    private Integer orderStatus;
    @SerializedName("OrderDate")
    @Expose
    private String orderDate;
    /**
     * The key sent is PONumber from the annotation, not the field name pONumber.
     */
    @SerializedName("PONumber")
    @Expose
    private String pONumber;
    /**
     * From here on the fields carry no annotations, so their keys are the field names as written,
     * for example InvoiceCommentID and IsOrderPlpacedByRep.
     */
    private Integer InvoiceCommentID;
    private String RunNo;
    private Integer PickupID;
    private Integer UnloadCommentID;
    private Boolean IsOrderPlpacedByRep;
    /**
     * Coordinates are strings, so a caller must turn a double into text before setting them; for
     * example, "" + -27.5 gives "-27.5".
     */
    private String Latitude;
    private String Longitude;
    private String DeliveryType;

    /**
     * Primitive booleans are false until set and are always written to the JSON.
     */
    private boolean HasFreightCharges;
    private boolean HasNonDeliveryDayCharges;
    /**
     * The field name equals its type name, and Java tells them apart by context. The object is
     * written as a nested JSON object under the key PaymentDetails.
     */
    private PaymentDetails PaymentDetails;

    /**
     * The lower-case p after get matches the field pONumber.
     */
    public String getpONumber() {
        return pONumber;
    }

    public void setpONumber(String pONumber) {
        this.pONumber = pONumber;
    }

    public Integer getPickupID() {
        return PickupID;
    }

    public void setPickupID(Integer pickupID) {
        PickupID = pickupID;
    }

    public Integer getUnloadCommentID() {
        return UnloadCommentID;
    }

    public void setUnloadCommentID(Integer unloadCommentID) {
        UnloadCommentID = unloadCommentID;
    }

    public Integer getAddressID() { return addressID; }

    public String getAppVersion() { return appVersion; }

    public Double getAuthCharges() { return authCharges; }

    public Boolean getAutoOrdered() { return isAutoOrdered; }

    public Boolean getCapture() { return isCapture; }

    public String getCardCountry() { return cardCountry; }

    public Integer getCartID() { return cartID; }

    public String getComment() { return comment; }

    public Integer getCommentID() { return commentID; }

    public Integer getCustomerID() { return customerID; }

    public String getCutOffTime() { return cutOffTime; }

    public Boolean getDelivery() { return isDelivery; }

    public String getDeliveryType() { return DeliveryType; }

    public String getDeviceModel() { return deviceModel; }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getExtDoc() {
        return extDoc;
    }

    public String getFrequency() { return frequency; }

    public Integer getInvoiceCommentID() {
        return InvoiceCommentID;
    }

    public String getLatitude() {
        return Latitude;
    }

    public Boolean getLeave() { return isLeave; }

    public String getLongitude() {
        return Longitude;
    }

    public String getMobileType() { return mobileType; }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public String getOrderDate() {
        return orderDate;
    }

    /**
     * The getter and setter names follow the field's spelling. The field has no annotation, so its
     * name is also the JSON key, and renaming it changes the key sent.
     */
    public Boolean getOrderPlpacedByRep() {
        return IsOrderPlpacedByRep;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() { return orderType; }

    public String getPackagingSequence() { return packagingSequence; }

    /**
     * Returns the stored object itself, so changes made through it alter what this order
     * serializes.
     */
    public PaymentDetails getPaymentDetails() {
        return PaymentDetails;
    }

    public String getPlatfrom() {
        return platfrom;
    }

    /**
     * Returns 0 rather than null when never set, because the field is a primitive.
     */
    public int getRecurrCartID() {
        return recurrCartID;
    }

    /**
     * Returns the list itself, so adding to it changes the products sent.
     */
    public ArrayList<GetTempCartItemsParam> getRecurrProds() { return recurrProds; }

    public String getRunNo() {
        return RunNo;
    }

    public Double getSaaviFee() {
        return saaviFee;
    }

    public Boolean getSaveOrder() { return saveOrder; }

    public Float getStripeFee() { return stripeFee; }

    public Boolean getSuspended() { return isSuspended; }

    public Integer getTempCartID() {
        return tempCartID;
    }

    public Float getTotalCapture() { return totalCapture; }

    public Float getTotalExGstAmount() { return totalExGstAmount; }

    public Double getTotalGstAmount() { return totalGstAmount; }

    public Integer getUserID() {
        return userID;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean; it returns false until
     * setHasFreightCharges runs.
     */
    public boolean isHasFreightCharges() {
        return HasFreightCharges;
    }

    public boolean isHasNonDeliveryDayCharges() {
        return HasNonDeliveryDayCharges;
    }

    public void setAddressID(Integer addressID) {
        this.addressID = addressID;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAuthCharges(Double authCharges) { this.authCharges = authCharges;    }

    /**
     * Null is accepted and, under Gson's default, leaves the IsAutoOrdered key out.
     */
    public void setAutoOrdered(Boolean autoOrdered) { isAutoOrdered = autoOrdered; }

    public void setCapture(Boolean capture) { isCapture = capture; }

    public void setCardCountry(String cardCountry) { this.cardCountry = cardCountry; }

    public void setCartID(Integer cartID) {
        this.cartID = cartID;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentID(Integer commentID) {
        this.commentID = commentID;
    }

    public void setCustomerID(Integer customerID) { this.customerID = customerID;    }

    public void setCutOffTime(String cutOffTime) { this.cutOffTime = cutOffTime; }

    public void setDelivery(Boolean delivery) {
        isDelivery = delivery;
    }

    public void setDeliveryType(String deliveryType) { DeliveryType = deliveryType; }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }

    public void setDeviceVersion(String deviceVersion) { this.deviceVersion = deviceVersion; }

    public void setExtDoc(String extDoc) {
        this.extDoc = extDoc;
    }

    public void setFrequency(String frequency) { this.frequency = frequency; }

    public void setHasFreightCharges(boolean hasFreightCharges) {
        HasFreightCharges = hasFreightCharges;
    }

    public void setHasNonDeliveryDayCharges(boolean hasNonDeliveryDayCharges) {
        HasNonDeliveryDayCharges = hasNonDeliveryDayCharges;
    }

    public void setInvoiceCommentID(Integer invoiceCommentID) {
        InvoiceCommentID = invoiceCommentID;
    }

    public void setLatitude(String latitude) { Latitude = latitude; }

    public void setLeave(Boolean leave) { isLeave = leave; }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderPlpacedByRep(Boolean orderPlpacedByRep) {
        IsOrderPlpacedByRep = orderPlpacedByRep;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) { this.orderType = orderType; }

    public void setPackagingSequence(String packagingSequence) { this.packagingSequence = packagingSequence; }

    /**
     * Stores the reference as given. PaymentDetails is an inner, non-static class, so an instance
     * must be created through an enclosing order, for example order.new PaymentDetails().
     */
    public void setPaymentDetails(PaymentDetails paymentDetails) {
        PaymentDetails = paymentDetails;
    }

    public void setPlatfrom(String platfrom) {
        this.platfrom = platfrom;
    }

    /**
     * The parameter is primitive, so the ID key can never be made absent; 0 is sent when nothing
     * else is set.
     */
    public void setRecurrCartID(int recurrCartID) { this.recurrCartID = recurrCartID;    }

    public void setRecurrProds(ArrayList<GetTempCartItemsParam> recurrProds) { this.recurrProds = recurrProds; }

    public void setRunNo(String runNo) {
        RunNo = runNo;
    }

    public void setSaaviFee(Double saaviFee) { this.saaviFee = saaviFee; }

    public void setSaveOrder(Boolean saveOrder) { this.saveOrder = saveOrder; }

    public void setStripeFee(Float stripeFee) { this.stripeFee = stripeFee; }

    public void setSuspended(Boolean suspended) { isSuspended = suspended; }

    public void setTempCartID(Integer tempCartID) {
        this.tempCartID = tempCartID;
    }

    public void setTotalCapture(Float totalCapture) { this.totalCapture = totalCapture; }

    public void setTotalExGstAmount(Float totalExGstAmount) { this.totalExGstAmount = totalExGstAmount; }

    public void setTotalGstAmount(Double totalGstAmount) { this.totalGstAmount = totalGstAmount; }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }


   /**
    * Nested payment block with no annotations, whose fields go out under the keys Amount,
    * Livemode, ClientSecret, Currency, CustomerId, Id, Status and ReceiptEmail. The fields are
    * package-private, so code outside the package reaches them only through the accessors.
    */
   public class PaymentDetails {
        Double Amount;
        /**
         * A primitive, so it is false until set and always serialized, unlike the other fields,
         * which can be null.
         */
        boolean Livemode;
        String ClientSecret;
        String Currency;
        String CustomerId;
        String Id;
        String Status;
        String ReceiptEmail;

        /**
         * Returns null when no amount was set.
         */
        public Double getAmount() {
            return Amount;
        }

        public String getClientSecret() {
            return ClientSecret;
        }

        public String getCurrency() {
            return Currency;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public String getId() {
            return Id;
        }

        public String getReceiptEmail() {
            return ReceiptEmail;
        }

        public String getStatus() {
            return Status;
        }

        /**
         * Uses the is prefix because Livemode is a primitive boolean.
         */
        public boolean isLivemode() {
            return Livemode;
        }

        public void setAmount(Double amount) {
            Amount = amount;
        }

        public void setClientSecret(String clientSecret) {
            ClientSecret = clientSecret;
        }

        public void setCurrency(String currency) {
            Currency = currency;
        }

        public void setCustomerId(String customerId) {
            CustomerId = customerId;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setLivemode(boolean livemode) {
            Livemode = livemode;
        }

        public void setReceiptEmail(String receiptEmail) {
            ReceiptEmail = receiptEmail;
        }

        public void setStatus(String status) {
            Status = status;
        }
    }
}

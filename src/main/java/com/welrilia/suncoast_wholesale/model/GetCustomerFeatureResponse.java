/*
 * Parses the customer feature reply into nested objects. Result holds one CustomerFeatures block
 * of on/off switches and a list of CustomerDetail entries. Every nested class is Serializable too,
 * because Java serialization of the outer object walks the whole graph and fails on any member
 * that is not. CustomerDetail is also the entry type of GetCustomerListResponse, so its fields
 * shape both replies.
 */
package com.welrilia.suncoast_wholesale.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The customer's feature switches and details. Serializable as a whole: the login stores it with
 * Utilities.writeObjectOnSharedPreference under PreferenceHandler.KEY_CUSTOMER_FAETURE.
 */
public class GetCustomerFeatureResponse implements Serializable {
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    /**
     * A single object, not a list as in most replies here; it is null when the Result key is
     * absent, so check it before reading the features or details.
     */
    @SerializedName("Result")
    @Expose
    private Result result;

    public String getResponseCode() { return responseCode; }

    public Result getResult() { return result; }

    public static class Result implements Serializable {
        @SerializedName("CustomerFeatures")
        @Expose
        private CustomerFeatures customerFeatures;
        /**
         * A list, so callers pick an entry from it; it is null when the key is missing and can
         * also be empty.
         */
        @SerializedName("CustomerDetails")
        @Expose
        private List<CustomerDetail> customerDetails;

        public CustomerFeatures getCustomerFeatures() { return customerFeatures; }

        public List<CustomerDetail> getCustomerDetails() { return customerDetails; }
    }

    /**
     * Every switch is a primitive boolean, so a missing or null key turns the feature off rather
     * than leaving it unknown.
     */
    public static class CustomerFeatures implements Serializable {
        @SerializedName("IsLatestSpecials")
        @Expose
        private boolean isLatestSpecials;
        @SerializedName("IsNewArrival")
        @Expose
        private boolean isNewArrival;
        @SerializedName("IsSearchProduct")
        @Expose
        private boolean isSearchProduct;
        @SerializedName("IsOrderHistory")
        @Expose
        private boolean isOrderHistory;
        @SerializedName("IsInvoice")
        @Expose
        private boolean isInvoice;
        @SerializedName("IsOrderTracking")
        @Expose
        private boolean isOrderTracking;
        @SerializedName("IsSaveOrder")
        @Expose
        private boolean isSaveOrder;
        @SerializedName("IsCopyPantryEnabled")
        @Expose
        private boolean isCopyPantryEnabled;
        /**
         * Despite its name, this is read like the other switches; nothing in this class links it
         * to getDebtorOnHold.
         */
        @SerializedName("IsBrowsingEnabledForHoldCust")
        @Expose
        private boolean isBrowsingEnabledForHoldCust;

        public boolean isLatestSpecials() { return isLatestSpecials; }

        public boolean isNewArrival() { return isNewArrival; }

        public boolean isSearchProduct() { return isSearchProduct; }

        public boolean isOrderHistory() { return isOrderHistory; }

        public boolean isInvoice() { return isInvoice; }

        public boolean isOrderTracking() { return isOrderTracking; }

        public boolean isSaveOrder() { return isSaveOrder; }

        public boolean isCopyPantryEnabled() { return isCopyPantryEnabled; }

        public boolean isBrowsingEnabledForHoldCust() { return isBrowsingEnabledForHoldCust; }
    }

    public static class CustomerDetail implements Serializable {
        @SerializedName("CustomerID")
        @Expose
        private Integer customerID;
        @SerializedName("CustomerCode")
        @Expose
        private String customerCode;
        @SerializedName("CustomerName")
        @Expose
        private String customerName;
        @SerializedName("IsRetailUser")
        @Expose
        private boolean isRetailUser;
        /**
         * The raw on-hold flag has no plain getter; it is read only through getDebtorOnHold, which
         * combines it with the posting setting.
         */
        @SerializedName("DebtorOnHold")
        @Expose
        private boolean debtorOnHold;

        /**
         * True when the customer is on hold and posting orders while on hold is not allowed, so the
         * cart stays closed. A null allowOnHoldPostingOrder counts as not allowed.
         */
        public boolean getDebtorOnHold(Context context, Boolean allowOnHoldPostingOrder) {
            // Worked cases: on hold with the argument null or FALSE gives true; on hold with TRUE
            // gives false; not on hold gives false whatever the argument. Boolean.TRUE.equals
            // avoids unboxing a null argument.
            return debtorOnHold && !Boolean.TRUE.equals(allowOnHoldPostingOrder);
        }

        public Integer getCustomerID() { return customerID; }

        public String getCustomerCode() { return customerCode; }

        public String getCustomerName() { return customerName; }

        public boolean isRetailUser() { return isRetailUser; }
    }
}

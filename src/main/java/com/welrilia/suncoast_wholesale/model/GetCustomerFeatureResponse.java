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

    public void setMessage(String message) { this.message = message; }

    public String getResponseCode() { return responseCode; }

    public void setResponseCode(String responseCode) { this.responseCode = responseCode; }

    public Result getResult() { return result; }

    public void setResult(Result result) { this.result = result; }

    public static class Result implements Serializable {
        @SerializedName("CustomerFeatures")
        @Expose
        private CustomerFeatures customerFeatures;
        @SerializedName("CustomerDetails")
        @Expose
        private List<CustomerDetail> customerDetails;

        public CustomerFeatures getCustomerFeatures() { return customerFeatures; }

        public void setCustomerFeatures(CustomerFeatures customerFeatures) { this.customerFeatures = customerFeatures; }

        public List<CustomerDetail> getCustomerDetails() { return customerDetails; }

        public void setCustomerDetails(List<CustomerDetail> customerDetails) { this.customerDetails = customerDetails; }
    }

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
        @SerializedName("IsBrowsingEnabledForHoldCust")
        @Expose
        private boolean isBrowsingEnabledForHoldCust;

        public boolean isLatestSpecials() { return isLatestSpecials; }

        public void setLatestSpecials(boolean latestSpecials) { isLatestSpecials = latestSpecials; }

        public boolean isNewArrival() { return isNewArrival; }

        public void setNewArrival(boolean newArrival) { isNewArrival = newArrival; }

        public boolean isSearchProduct() { return isSearchProduct; }

        public void setSearchProduct(boolean searchProduct) { isSearchProduct = searchProduct; }

        public boolean isOrderHistory() { return isOrderHistory; }

        public void setOrderHistory(boolean orderHistory) { isOrderHistory = orderHistory; }

        public boolean isInvoice() { return isInvoice; }

        public void setInvoice(boolean invoice) { isInvoice = invoice; }

        public boolean isOrderTracking() { return isOrderTracking; }

        public void setOrderTracking(boolean orderTracking) { isOrderTracking = orderTracking; }

        public boolean isSaveOrder() { return isSaveOrder; }

        public void setSaveOrder(boolean saveOrder) { isSaveOrder = saveOrder; }

        public boolean isCopyPantryEnabled() { return isCopyPantryEnabled; }

        public void setCopyPantryEnabled(boolean copyPantryEnabled) { isCopyPantryEnabled = copyPantryEnabled; }

        public boolean isBrowsingEnabledForHoldCust() { return isBrowsingEnabledForHoldCust; }

        public void setBrowsingEnabledForHoldCust(boolean browsingEnabledForHoldCust) { isBrowsingEnabledForHoldCust = browsingEnabledForHoldCust; }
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
        @SerializedName("Email")
        @Expose
        private String email;
        @SerializedName("Phone")
        @Expose
        private String phone;
        @SerializedName("IsRetailUser")
        @Expose
        private boolean isRetailUser;
        @SerializedName("DebtorOnHold")
        @Expose
        private boolean debtorOnHold;

        /**
         * True when the customer is on hold and posting orders while on hold is not allowed, so the
         * cart stays closed. A null allowOnHoldPostingOrder counts as not allowed.
         */
        public boolean getDebtorOnHold(Context context, Boolean allowOnHoldPostingOrder) {
            return debtorOnHold && !Boolean.TRUE.equals(allowOnHoldPostingOrder);
        }

        public Integer getCustomerID() { return customerID; }

        public void setCustomerID(Integer customerID) { this.customerID = customerID; }

        public String getCustomerCode() { return customerCode; }

        public void setCustomerCode(String customerCode) { this.customerCode = customerCode; }

        public String getCustomerName() { return customerName; }

        public void setCustomerName(String customerName) { this.customerName = customerName; }

        public String getEmail() { return email; }

        public void setEmail(String email) { this.email = email; }

        public String getPhone() { return phone; }

        public void setPhone(String phone) { this.phone = phone; }

        public boolean isRetailUser() { return isRetailUser; }

        public void setRetailUser(boolean retailUser) { isRetailUser = retailUser; }

        public void setDebtorOnHold(boolean debtorOnHold) { this.debtorOnHold = debtorOnHold; }
    }
}

/*
 * Holds the server's reply listing which optional app features are on, with the flags themselves
 * inside the nested Result. Gson fills each field from its capitalised key. Both classes have
 * no-arg constructors, so the field initialisers run first, and a key the reply omits keeps its
 * default. A caller reads a flag through getResult() and then the flag's getter.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * App-wide feature switches, stored after login under PreferenceHandler.KEY_FEATURE (Java
 * serialization, hence Serializable as a whole).
 */
public class AllFeaturesResponse implements Serializable {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    /**
     * Null when the reply has no Result key, so it must be checked before any flag is read.
     */
    @SerializedName("Result")
    @Expose
    private Result result;

    public String getMessage() { return message; }

    public String getResponseCode() { return responseCode; }

    public Result getResult() { return result; }

    /**
     * A flag missing from the reply stays false, so callers may unbox without a null check.
     */
    public static class Result implements Serializable {
        @SerializedName("NonFoodVersion")
        @Expose
        private Boolean nonFoodVersion = false;
        @SerializedName("FavoriteList")
        @Expose
        private Boolean favoriteList = false;
        @SerializedName("ShowAccount")
        @Expose
        private Boolean showAccount = false;
        @SerializedName("ShowCategory")
        @Expose
        private Boolean showCategory = false;
        @SerializedName("Sort")
        @Expose
        private Boolean sort = false;
        @SerializedName("ShowProductClasses")
        @Expose
        private Boolean showProductClasses = false;
        @SerializedName("AdvancedPantry")
        @Expose
        private Boolean advancedPantry = false;
        @SerializedName("EnableBarcodeScanning")
        @Expose
        private Boolean enableBarcodeScanning = false;
        @SerializedName("AllowOnHoldPostingOrder")
        @Expose
        private Boolean allowOnHoldPostingOrder = false;
        /**
         * Unlike the boxed flags above, this is a primitive, so it can never be null and is false
         * when the key is absent.
         */
        @SerializedName("IsDatePickerEnabled")
        @Expose
        private boolean isDatePickerEnabled;
        @SerializedName("IsOrderTracking")
        @Expose
        private boolean isOrderTracking;

        public Boolean getNonFoodVersion() { return nonFoodVersion; }

        public Boolean getFavoriteList() { return favoriteList; }

        public Boolean getShowAccount() { return showAccount; }

        public Boolean getShowCategory() { return showCategory; }

        public Boolean getSort() { return sort; }

        public Boolean getShowProductClasses() { return showProductClasses; }

        public Boolean getAdvancedPantry() { return advancedPantry; }

        public Boolean getEnableBarcodeScanning() { return enableBarcodeScanning; }

        public Boolean getAllowOnHoldPostingOrder() { return allowOnHoldPostingOrder; }

        public boolean isDatePickerEnabled() { return isDatePickerEnabled; }

        public boolean isOrderTracking() { return isOrderTracking; }
    }
}

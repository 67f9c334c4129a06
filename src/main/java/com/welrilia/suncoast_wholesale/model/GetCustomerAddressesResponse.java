/*
 * Parses a customer's addresses: a ResponseCode and a list of Result entries, each with an id, an
 * address line, a suburb, a post code and a default flag.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCustomerAddressesResponse {
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    /**
     * This is null when the Result key is absent, so check it before iterating.
     */
    @SerializedName("Result")
    @Expose
    private List<Result> result;

    public String getResponseCode() { return responseCode; }

    public List<Result> getResult() { return result; }

    public static class Result {
        @SerializedName("AddressID")
        @Expose
        private Integer addressID;
        @SerializedName("Address")
        @Expose
        private String address;
        @SerializedName("Suburb")
        @Expose
        private String suburb;
        @SerializedName("PostCode")
        @Expose
        private String postCode;
        /**
         * A primitive boolean, so a missing or null IsDefault reads as false and such an address
         * never counts as the default.
         */
        @SerializedName("IsDefault")
        @Expose
        private boolean isDefault;

        public Integer getAddressID() { return addressID; }

        public String getAddress() { return address; }

        public String getSuburb() { return suburb; }

        public String getPostCode() { return postCode; }

        public boolean isDefault() { return isDefault; }
    }
}

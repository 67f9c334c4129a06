package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCustomerAddressesResponse {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("Result")
    @Expose
    private List<Result> result;

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public String getResponseCode() { return responseCode; }

    public void setResponseCode(String responseCode) { this.responseCode = responseCode; }

    public List<Result> getResult() { return result; }

    public void setResult(List<Result> result) { this.result = result; }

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
        @SerializedName("IsDefault")
        @Expose
        private boolean isDefault;

        public Integer getAddressID() { return addressID; }

        public void setAddressID(Integer addressID) { this.addressID = addressID; }

        public String getAddress() { return address; }

        public void setAddress(String address) { this.address = address; }

        public String getSuburb() { return suburb; }

        public void setSuburb(String suburb) { this.suburb = suburb; }

        public String getPostCode() { return postCode; }

        public void setPostCode(String postCode) { this.postCode = postCode; }

        public boolean isDefault() { return isDefault; }

        public void setDefault(boolean isDefault) { this.isDefault = isDefault; }
    }
}

package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getSalesRepCustomers and getChildCustomers: the customers to choose from.
 */
public class GetCustomerListResponse {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("Result")
    @Expose
    private List<GetCustomerFeatureResponse.CustomerDetail> result;

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public String getResponseCode() { return responseCode; }

    public void setResponseCode(String responseCode) { this.responseCode = responseCode; }

    public List<GetCustomerFeatureResponse.CustomerDetail> getResult() { return result; }

    public void setResult(List<GetCustomerFeatureResponse.CustomerDetail> result) { this.result = result; }
}

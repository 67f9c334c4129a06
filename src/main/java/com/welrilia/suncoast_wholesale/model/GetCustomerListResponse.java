/*
 * Entries reuse GetCustomerFeatureResponse.CustomerDetail, so they parse the same keys and carry
 * the same getDebtorOnHold rule; changing that class changes this list too.
 */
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
    @SerializedName("Result")
    @Expose
    private List<GetCustomerFeatureResponse.CustomerDetail> result;

    public String getMessage() { return message; }

    public List<GetCustomerFeatureResponse.CustomerDetail> getResult() { return result; }
}

package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterResponse {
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
        @SerializedName("FilterID")
        @Expose
        private Integer filterID;
        @SerializedName("FilterName")
        @Expose
        private String filterName;

        public Integer getFilterID() { return filterID; }

        public void setFilterID(Integer filterID) { this.filterID = filterID; }

        public String getFilterName() { return filterName; }

        public void setFilterName(String filterName) { this.filterName = filterName; }
    }
}

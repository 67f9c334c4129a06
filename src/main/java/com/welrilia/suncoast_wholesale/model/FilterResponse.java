/*
 * Parses a Result array of filters, each with an id and a name, into Result objects.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterResponse {
    /**
     * This is null, not an empty list, when the reply has no Result key.
     */
    @SerializedName("Result")
    @Expose
    private List<Result> result;

    public List<Result> getResult() { return result; }

    public static class Result {
        @SerializedName("FilterID")
        @Expose
        private Integer filterID;
        @SerializedName("FilterName")
        @Expose
        private String filterName;

        public Integer getFilterID() { return filterID; }

        public String getFilterName() { return filterName; }
    }
}

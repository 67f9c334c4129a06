/*
 * One Result type serves both category and subcategory replies. Every entry has all four fields,
 * Gson fills only the keys the reply contains, and the rest stay null.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getCategories (categories) and getSubCategories (the subcategories of one category).
 */
public class GetCategoriesResponse {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private List<Result> result;

    public String getMessage() { return message; }

    public List<Result> getResult() { return result; }

    /**
     * Read the Category pair from a category list and the SubCategory pair from a subcategory
     * list. The other pair is null, so unboxing getCategoryID or getSubCategoryID on the wrong
     * kind of list throws a NullPointerException.
     */
    public static class Result {
        @SerializedName("CategoryID")
        @Expose
        private Integer categoryID;
        @SerializedName("CategoryName")
        @Expose
        private String categoryName;
        @SerializedName("SubCategoryID")
        @Expose
        private Integer subCategoryID;
        @SerializedName("SubCategoryName")
        @Expose
        private String subCategoryName;

        public Integer getCategoryID() { return categoryID; }

        public String getCategoryName() { return categoryName; }

        public Integer getSubCategoryID() { return subCategoryID; }

        public String getSubCategoryName() { return subCategoryName; }
    }
}

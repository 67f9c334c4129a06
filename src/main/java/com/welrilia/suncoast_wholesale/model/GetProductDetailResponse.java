/*
 * Wraps one product as Result.Product and reuses GetProductListResponse.Product, so a product
 * parses the same here as in a product list and is Serializable.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetProductDetailResponse {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private Result result;

    public String getMessage() { return message; }

    public Result getResult() { return result; }

    public static class Result {
        @SerializedName("Product")
        @Expose
        private GetProductListResponse.Product product;

        public GetProductListResponse.Product getProduct() { return product; }
    }
}

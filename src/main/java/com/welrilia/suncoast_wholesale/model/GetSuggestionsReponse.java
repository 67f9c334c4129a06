/*
 * Parses a Result array of suggested products into Special entries, plus a message.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSuggestionsReponse {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private List<Special> result;

    public String getMessage() { return message; }

    public List<Special> getResult() { return result; }

    /**
     * Entries have only an id, a name and a price, a narrower shape than
     * GetProductListResponse.Product; nothing converts between the two here.
     */
    public static class Special {
        @SerializedName("ProductID")
        @Expose
        private Integer productID;
        @SerializedName("ProductName")
        @Expose
        private String productName;
        @SerializedName("Price")
        @Expose
        private Double price;

        public Integer getProductID() { return productID; }

        public String getProductName() { return productName; }

        public Double getPrice() { return price; }
    }
}

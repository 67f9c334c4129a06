/*
 * Parses favourite lists into entries of a pantry list id and a name, plus a message.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFavouriteListResponse {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private List<Result> result;

    public String getMessage() { return message; }

    public List<Result> getResult() { return result; }

    public static class Result {
        @SerializedName("PantryListID")
        @Expose
        private Integer pantryListID;
        @SerializedName("PantryListName")
        @Expose
        private String pantryListName;

        public Integer getPantryListID() { return pantryListID; }

        public String getPantryListName() { return pantryListName; }

        /**
         * The only setter here; it changes the name held in this object and sends nothing to the
         * server.
         */
        public void setPantryListName(String pantryListName) { this.pantryListName = pantryListName; }
    }
}

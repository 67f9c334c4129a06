/*
 * A request body whose fields are all boxed. Each caller sets only the fields its query needs, and
 * under Gson's default settings any field left null is left out of the JSON rather than sent as
 * false or 0.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of getProducts (search, barcode, category, new arrivals) and getFilters. The customer goes
 * under "ListCustomerId". With IsBarcodeSearch true, SearchText holds the scanned code.
 */
public class GetProductListParam {
    @SerializedName("ListCustomerId")
    @Expose
    private Integer listCustomerId;
    @SerializedName("UserID")
    @Expose
    private Integer userID;
    @SerializedName("SearchText")
    @Expose
    private String searchText;
    /**
     * Boxed, so leaving it unset omits the key entirely instead of sending false.
     */
    @SerializedName("IsBarcodeSearch")
    @Expose
    private Boolean isBarcodeSearch;
    @SerializedName("CategoryID")
    @Expose
    private Integer categoryID;
    @SerializedName("SubCategoryID")
    @Expose
    private Integer subCategoryID;
    /**
     * Here PantryListID goes alongside ListCustomerId, whereas GetDefaultPantryListModel pairs the
     * same key with CustomerID.
     */
    @SerializedName("PantryListID")
    @Expose
    private Integer pantryListID;
    @SerializedName("IsNewArrival")
    @Expose
    private Boolean isNewArrival;
    /**
     * Sent exactly as given; no allowed values are checked here.
     */
    @SerializedName("Sort")
    @Expose
    private String sort;

    public void setListCustomerId(Integer listCustomerId) { this.listCustomerId = listCustomerId; }

    public void setUserID(Integer userID) { this.userID = userID; }

    public void setSearchText(String searchText) { this.searchText = searchText; }

    public void setBarcodeSearch(Boolean barcodeSearch) { isBarcodeSearch = barcodeSearch; }

    public void setCategoryID(Integer categoryID) { this.categoryID = categoryID; }

    public void setSubCategoryID(Integer subCategoryID) { this.subCategoryID = subCategoryID; }

    public void setPantryListID(Integer pantryListID) { this.pantryListID = pantryListID; }

    /**
     * Like setBarcodeSearch, this setter is named without "is"; passing null removes the key from
     * the body.
     */
    public void setNewArrival(Boolean newArrival) { isNewArrival = newArrival; }

    public void setSort(String sort) { this.sort = sort; }
}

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
    @SerializedName("IsBarcodeSearch")
    @Expose
    private Boolean isBarcodeSearch;
    @SerializedName("CategoryID")
    @Expose
    private Integer categoryID;
    @SerializedName("SubCategoryID")
    @Expose
    private Integer subCategoryID;
    @SerializedName("PantryListID")
    @Expose
    private Integer pantryListID;
    @SerializedName("IsNewArrival")
    @Expose
    private Boolean isNewArrival;
    @SerializedName("Sort")
    @Expose
    private String sort;
    @SerializedName("PageIndex")
    @Expose
    private Integer pageIndex;
    @SerializedName("PageSize")
    @Expose
    private Integer pageSize;

    public Integer getListCustomerId() { return listCustomerId; }

    public void setListCustomerId(Integer listCustomerId) { this.listCustomerId = listCustomerId; }

    public Integer getUserID() { return userID; }

    public void setUserID(Integer userID) { this.userID = userID; }

    public String getSearchText() { return searchText; }

    public void setSearchText(String searchText) { this.searchText = searchText; }

    public Boolean getBarcodeSearch() { return isBarcodeSearch; }

    public void setBarcodeSearch(Boolean barcodeSearch) { isBarcodeSearch = barcodeSearch; }

    public Integer getCategoryID() { return categoryID; }

    public void setCategoryID(Integer categoryID) { this.categoryID = categoryID; }

    public Integer getSubCategoryID() { return subCategoryID; }

    public void setSubCategoryID(Integer subCategoryID) { this.subCategoryID = subCategoryID; }

    public Integer getPantryListID() { return pantryListID; }

    public void setPantryListID(Integer pantryListID) { this.pantryListID = pantryListID; }

    public Boolean getNewArrival() { return isNewArrival; }

    public void setNewArrival(Boolean newArrival) { isNewArrival = newArrival; }

    public String getSort() { return sort; }

    public void setSort(String sort) { this.sort = sort; }

    public Integer getPageIndex() { return pageIndex; }

    public void setPageIndex(Integer pageIndex) { this.pageIndex = pageIndex; }

    public Integer getPageSize() { return pageSize; }

    public void setPageSize(Integer pageSize) { this.pageSize = pageSize; }
}

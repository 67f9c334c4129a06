/*
 * Declares what a latest-specials screen implements: paging, list and filter adapters, progress,
 * cart and favourite-list outcomes, pantry conflicts, quantity and buy-in popups, saved-order
 * amendment and item enquiries. Every method returns void, so each outcome flows one way to the
 * implementer, which holds any screen state. Several methods share parameter lists, so one item's
 * settings can be handed from a popup to adding it to the cart or picking a date without being
 * repacked.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.adapters.FilterAdapterLatestSpecial;
import com.welrilia.suncoast_wholesale.adapters.LatestSpecialAdapter;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;

/**
 * Display operations driven by the latest specials presenter.
 */
public interface LatestSpecialView {

    void incrementPage();

    void productAddedSuccessfully();

    void productAddedFavListSuccessfully();

    void noPantryExist(String message);

    void samePantryExist(String pantryName);

    void showAddProductFail(String message);

    void goToCartScreen();

    void noProduct();

    void searchedProductFound();

    void noSearchedProductFound();

    void onFailed(String message);

    void hideProgress();

    void showGetFavListFail(String message);

    void showSendItemEnquiryMessage(String message);

    void onSelectProduct(Integer productId);

    void setAdapter(LatestSpecialAdapter adapter, LatestSpecialResponse.Result result);

    void setFilterAdapter(FilterAdapterLatestSpecial adapter);

    void showProgress();

    void showLatestSpecialResult(LatestSpecialResponse.Result latestSpecialResponse);

    /**
     * Despite its name, it is void: it receives a count rather than returning one.
     */
    void getCount(Integer count);

    void setValue(int listSize, LatestSpecialResponse.LatestSpecial latestSpecialResponse);

    void showMessage(String message);

    /**
     * typed is a flag passed through alongside the quantity, action and value; the count and the
     * pantry name travel with the item.
     */
    void showQuantityPopUP(LatestSpecialResponse.LatestSpecial latestSpecialResponse, int mHttpRequestOption, Integer count, Integer quantity, int action, Double value, Boolean isInTheOtherPantry, String pantryName, boolean typed);

    /**
     * Takes the same parameters in the same order as addToCart, so a buy-in popup can forward its
     * values unchanged.
     */
    void showBuyInPopUp(LatestSpecialResponse.LatestSpecial latestSpecialResponse, Integer quantity, float salesDiscount, Integer maxQuantity, Double position, int valueListId, Boolean isDefault, String pantryName);

    /**
     * Takes the same int whichDelete that onDeleteSucces later receives.
     */
    void deleteItemFromFavPantry(Integer productId, String pantryName, int whichDelete);

    void onDeleteSucces(int whichDelete);

    /**
     * Receives the available sort ids as an array together with the currently selected one.
     */
    void setPantryListSorting(Integer[] integers, Integer mSortItemId);

    void spinnerChanged();

    void showDeleteSavedMessage(String message);

    void showFavPantryMessage();

    void amendSavedOrder();

    void amendOrderFail(String message);

    void unFavSuccess(int position);

    /**
     * addToFavList and removeFromFavList both carry the row position next to the item, as
     * unFavSuccess does.
     */
    void addToFavList(LatestSpecialResponse.LatestSpecial which, int position);

    void removeFromFavList(LatestSpecialResponse.LatestSpecial which, int position);

    void addToCart(LatestSpecialResponse.LatestSpecial latestSpecialResponse, Integer quantity, float salesDiscount, Integer maxQuantity, Double position, int valueListId, Boolean isDefault, String pantryName);

    /**
     * Shares its first six parameters with addToCart, then adds the discount, new-item and tooltip
     * flags.
     */
    void showDatePicker(LatestSpecialResponse.LatestSpecial latestSpecialResult, Integer quantity, float salesDiscount, Integer maxQuantity, Double position, int valueListId, boolean isDiscount, Boolean isNew, String pantryName, boolean showToolTip);

    void close();

    void noFilter();

    void selectFilter(Integer filterId, int i);

    void selectProduct(String prodcode);

    void sendItemEnquiry(String message, Integer productId);
}

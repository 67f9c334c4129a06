/*
 * Callback that passes a product and all of its cart-entry settings, including price, discounts,
 * flags, pantry, hold state and delivery date, to whatever shows the date picker.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.GetProductListResponse;

import java.util.Date;

public interface DatePickerDialogCallBack {

    void showDatePickerDialog(GetProductListResponse.Product item, Integer quantity, double price, float salesDiscount, Integer maxQuantity, Integer definedPrice, boolean isDiscount, boolean isNew, boolean showQuickAdd, String pantryName, boolean showToolTip, String cameFromDefaultPantry, boolean isHold, Date deliveryDate, String date);
}

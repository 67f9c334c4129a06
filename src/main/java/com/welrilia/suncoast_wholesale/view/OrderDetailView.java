package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.GetOrderDetailResponse;

import java.util.List;

/**
 * The order detail screen: its lines, the reorder and the cart count after it, special prices.
 */
public interface OrderDetailView {

    void showLines(List<GetOrderDetailResponse.Result> lines);

    void showNoLines(String message);

    void reordered();

    void showCartCount(Integer count);

    void showMessage(String message);
}

package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;

import java.util.List;

/**
 * A screen listing orders (order history, track order).
 */
public interface OrderHistoryView {

    void showOrders(List<GetOrderHistoryResponse.Result> orders);

    void showNoOrders(String message);
}

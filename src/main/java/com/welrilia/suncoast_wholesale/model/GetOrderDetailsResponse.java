package com.welrilia.suncoast_wholesale.model;

/**
 * The lines of a saved order: the same reply as an order's detail.
 */
public class GetOrderDetailsResponse extends GetOrderDetailResponse {
}

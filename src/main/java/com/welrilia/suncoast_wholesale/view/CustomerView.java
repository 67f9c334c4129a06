package com.welrilia.suncoast_wholesale.view;

/**
 * A customer screen registered with the main activity (MainActivity.onCustomerListerner).
 */
public interface CustomerView {
}

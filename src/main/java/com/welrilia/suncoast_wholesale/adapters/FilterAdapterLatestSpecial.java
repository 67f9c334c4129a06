package com.welrilia.suncoast_wholesale.adapters;

/**
 * Only the parameter type of LatestSpecialView.setFilterAdapter; nothing creates one.
 */
public class FilterAdapterLatestSpecial {
}

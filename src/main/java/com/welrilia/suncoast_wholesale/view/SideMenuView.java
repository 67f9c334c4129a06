/*
 * Callback through which a side menu receives an image URL to show.
 */
package com.welrilia.suncoast_wholesale.view;

public interface SideMenuView {

    void updateImage(String url);
}

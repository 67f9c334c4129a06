package com.welrilia.suncoast_wholesale.view;

/**
 * Receives the URL of a newly uploaded profile image.
 */
public interface Callback {

    void update(String url);
}

package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;

/**
 * Receives the latest specials as soon as they are loaded.
 */
public interface LatestSpecialCallBack {

    void update(LatestSpecialResponse.Result result);
}

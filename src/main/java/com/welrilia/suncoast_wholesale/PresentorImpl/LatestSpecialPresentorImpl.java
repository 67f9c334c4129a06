package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.interactor.LatestSpecialInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.LatestSpecialInteractorImpl;
import com.welrilia.suncoast_wholesale.model.LatestSpecialParam;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.presentor.LatestSpecialPresentor;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.LatestSpecialView;

/**
 * Loads the latest specials of the current customer and hands them to the view. The view's
 * progress is hidden once the request has ended either way.
 */
public class LatestSpecialPresentorImpl implements LatestSpecialPresentor, LatestSpecialPresentor.OnGetLatestSpecialResponse {

    private final Activity mActivity;
    private final LatestSpecialView mView;
    private final LatestSpecialInteractor mInteractor;

    public LatestSpecialPresentorImpl(Activity activity, LatestSpecialView view) {
        this.mActivity = activity;
        this.mView = view;
        this.mInteractor = new LatestSpecialInteractorImpl();
    }

    /**
     * Sales reps also send their own user id along with the chosen customer's id.
     */
    @Override
    public void getLatestSpecial(boolean isRepUser) {
        LatestSpecialParam latestSpecialParam = new LatestSpecialParam();
        latestSpecialParam.setCustomerID(PreferenceHandler.readInteger(mActivity, PreferenceHandler.CUSTOMER_ID, 0));
        if (isRepUser) {
            latestSpecialParam.setUserID(PreferenceHandler.readInteger(mActivity, "USER_ID", 0));
        }
        mInteractor.latestSpecial(mActivity, latestSpecialParam, this);
    }

    @Override
    public void getLatestSpecialSuccessfully(LatestSpecialResponse.Result result) {
        mView.showLatestSpecialResult(result);
        mView.hideProgress();
    }

    /**
     * Only the progress is hidden: the failure is not shown as a message.
     */
    @Override
    public void getLatestSpecialFail(String message) {
        mView.hideProgress();
    }
}

/*
 * Wraps five notification endpoints of ApiEndpointInterface behind the NotificationInteractor
 * contract: two list fetches, two read calls and one delete. Each method obtains a Retrofit
 * service for a fixed base URL, sends its request asynchronously and turns the outcome into a call
 * on the presenter's callback, so every method returns before any result arrives. The list methods
 * judge success by a non-empty notification list, while read and delete judge it by the response
 * code string in the body. The class has no fields and keeps no state between calls.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.NotificationInteractor;
import com.welrilia.suncoast_wholesale.model.NotifyParam;
import com.welrilia.suncoast_wholesale.model.NotifyResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.NotificationListPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Every request in this class handles errors the same way. An expired session (401 or 403) shows
 * the logout popup; any other failure reports server_error through the fail callback.
 */
public class NotificationInteractorImpl implements NotificationInteractor {
    /**
     * Fetches the link notification list for the customer in notifyParam. Only the customer ID is
     * read from the parameter, and the integers 0 and 20 are sent unchanged on every call, so the
     * request varies only by customer.
     */
    @Override
    public void getAllLinkNotificationLists(final Activity activity, NotifyParam notifyParam, final NotificationListPresentor.OnComplete onComplete) {
        // The service is obtained again on every call because the class holds no fields. The
        // callback below runs later, after this method has already returned.
        RetroUtils.getHostAdapter(activity, "https://api.wholesale.example/app").create(ApiEndpointInterface.class)
                .getLinkNotificationList(notifyParam.getCustomerID(), 0, 20, new Callback<NotifyResponse>() {
                    @Override
                    public void success(NotifyResponse notifyResponse, Response response) {
                        // A response with no result object is treated as a failure, and onFail
                        // gets whatever message the server put in the body, which can differ from
                        // the server_error text used for transport failures.
                        if (notifyResponse.getResult() != null) {
                            // Success needs at least one notification. A result holding a null or
                            // empty list, for example size 0, goes to onFail with the body message
                            // rather than to onSuccessfullyGetList, so the success path never
                            // delivers an empty list.
                            if (notifyResponse.getResult().getNotifications() != null && notifyResponse.getResult().getNotifications().size() > 0) {
                                onComplete.onSuccessfullyGetList(notifyResponse);
                            } else {
                                onComplete.onFail(notifyResponse.getMessage());
                            }
                        } else {
                            onComplete.onFail(notifyResponse.getMessage());
                        }

                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // Only an expired session (401 or 403) gets past this check. Any other
                        // failure reaches onFail with the server_error text.
                        if (DialogUtils.isSessionExpired(retrofitError)) {
                            try {
                                // The body is converted before the popup is shown. If it does not
                                // parse as SessionTimeOutError, the exception skips the popup and
                                // onFail gets the server_error text.
                                retrofitError.getBodyAs(SessionTimeOutError.class);
                                // Once the popup is shown the method ends without calling
                                // onComplete, so a caller waiting on onSuccessfullyGetList or
                                // onFail hears nothing on this path.
                                DialogUtils.showLogoutPopup(activity);
                            } catch (Exception e) {
                                // The stack trace goes only to standard error, so the caller
                                // learns of the failure only through the server_error string
                                // below.
                                e.printStackTrace();
                                onComplete.onFail(activity.getString(R.string.server_error));
                            }
                        } else {
                            onComplete.onFail(activity.getString(R.string.server_error));
                        }
                    }
                });
    }

    /**
     * Same flow as getAllLinkNotificationLists but sent to getNotificationList, with the same
     * fixed 0 and 20 arguments and the same rule that an empty list counts as failure.
     */
    @Override
    public void getAllNotificationLists(final Activity activity, NotifyParam notifyParam, final NotificationListPresentor.OnComplete onComplete) {
        RetroUtils.getHostAdapter(activity, "https://api.wholesale.example/app").create(ApiEndpointInterface.class)
                .getNotificationList(notifyParam.getCustomerID(), 0, 20, new Callback<NotifyResponse>() {
                    @Override
                    public void success(NotifyResponse notifyResponse, Response response) {
                        if (notifyResponse.getResult() != null) {
                            if (notifyResponse.getResult().getNotifications() != null && notifyResponse.getResult().getNotifications().size() > 0) {
                                onComplete.onSuccessfullyGetList(notifyResponse);
                            } else {
                                onComplete.onFail(notifyResponse.getMessage());
                            }
                        } else {
                            onComplete.onFail(notifyResponse.getMessage());
                        }

                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // As in the link list method, a session-timeout body that parses ends with
                        // the logout popup and no onComplete call.
                        if (DialogUtils.isSessionExpired(retrofitError)) {
                            try {
                                retrofitError.getBodyAs(SessionTimeOutError.class);
                                DialogUtils.showLogoutPopup(activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                                onComplete.onFail(activity.getString(R.string.server_error));
                            }
                        } else {
                            onComplete.onFail(activity.getString(R.string.server_error));
                        }
                    }
                });
    }

    /**
     * Marks notifications as read by posting the whole NotifyParam. Unlike the list methods,
     * success here is decided by the response code inside the body, not by the HTTP status or the
     * contents of the result.
     */
    @Override
    public void readNotifications(final Activity activity, NotifyParam notifyParam, final NotificationListPresentor.OnReadComplete onComplete) {
        RetroUtils.getHostAdapter(activity, "https://api.wholesale.example/app").create(ApiEndpointInterface.class)
                .readNotification(notifyParam, new Callback<NotifyResponse>() {
                    @Override
                    public void success(NotifyResponse notifyResponse, Response response) {
                        // The code is compared as the string "200". A body carrying "500", any
                        // other value or no code at all goes to onReadFail with the server's
                        // message, even though the HTTP call itself succeeded.
                        if (notifyResponse.getResponseCode() != null && notifyResponse.getResponseCode().equals("200")) {
                            onComplete.onReadSuccessfullyGetList(notifyResponse);
                        } else {
                            onComplete.onReadFail(notifyResponse.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        if (DialogUtils.isSessionExpired(retrofitError)) {
                            try {
                                retrofitError.getBodyAs(SessionTimeOutError.class);
                                DialogUtils.showLogoutPopup(activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Read failures go to onReadFail rather than onFail, because this
                                // method reports through the OnReadComplete callback type.
                                onComplete.onReadFail(activity.getString(R.string.server_error));
                            }
                        } else {
                            onComplete.onReadFail(activity.getString(R.string.server_error));
                        }
                    }
                });
    }

    /**
     * Deletes the notifications described by notifyParam and reports through OnDeleteComplete.
     * Success uses the same string match on "200" as readNotifications.
     */
    @Override
    public void deleteNotifications(final Activity activity, NotifyParam notifyParam, final NotificationListPresentor.OnDeleteComplete onComplete) {
        RetroUtils.getHostAdapter(activity, "https://api.wholesale.example/app").create(ApiEndpointInterface.class)
                .deleteNotification(notifyParam, new Callback<NotifyResponse>() {
                    @Override
                    public void success(NotifyResponse notifyResponse, Response response) {
                        if (notifyResponse.getResponseCode() != null && notifyResponse.getResponseCode().equals("200")) {
                            // On success the whole NotifyResponse is passed on, not just a flag.
                            onComplete.onDeleteSuccessfullyGetList(notifyResponse);
                        } else {
                            onComplete.onDeleteFail(notifyResponse.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        if (DialogUtils.isSessionExpired(retrofitError)) {
                            try {
                                retrofitError.getBodyAs(SessionTimeOutError.class);
                                DialogUtils.showLogoutPopup(activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                                onComplete.onDeleteFail(activity.getString(R.string.server_error));
                            }
                        } else {
                            onComplete.onDeleteFail(activity.getString(R.string.server_error));
                        }
                    }
                });
    }

    /**
     * Same as readNotifications, but the request goes to readLinkNotification. Both share the
     * OnReadComplete callback type, so the callback alone does not show which of the two
     * completed.
     */
    @Override
    public void readLinkNotifications(final Activity activity, NotifyParam notifyParam, final NotificationListPresentor.OnReadComplete onComplete) {
        RetroUtils.getHostAdapter(activity, "https://api.wholesale.example/app").create(ApiEndpointInterface.class)
                .readLinkNotification(notifyParam, new Callback<NotifyResponse>() {
                    @Override
                    public void success(NotifyResponse notifyResponse, Response response) {
                        if (notifyResponse.getResponseCode() != null && notifyResponse.getResponseCode().equals("200")) {
                            onComplete.onReadSuccessfullyGetList(notifyResponse);
                        } else {
                            onComplete.onReadFail(notifyResponse.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        if (DialogUtils.isSessionExpired(retrofitError)) {
                            try {
                                retrofitError.getBodyAs(SessionTimeOutError.class);
                                DialogUtils.showLogoutPopup(activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                                onComplete.onReadFail(activity.getString(R.string.server_error));
                            }
                        } else {
                            onComplete.onReadFail(activity.getString(R.string.server_error));
                        }
                    }
                });
    }
}

/*
 * Shared dialog helpers along three paths. showLogoutPopup shows one non-cancelable
 * session-expired popup at a time, tracked through a static weak reference. isSessionExpired
 * decides from the HTTP status whether a Retrofit failure ends the session. sendInvoiceCopyPopup
 * validates an email address; sendInvoiceCopy then posts the request and sends the result to
 * showMessage, or to showLogoutPopup on a 401 or 403.
 */
package com.welrilia.suncoast_wholesale.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.LoginActivity;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.model.SendInvoiceCopyParam;
import com.welrilia.suncoast_wholesale.model.SendInvoiceCopyResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;

import java.lang.ref.WeakReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Dialogs shared by many screens.
 */
public class DialogUtils {

    /**
     * Several requests can fail at once with an expired session; only one popup is shown.
     */
    private static WeakReference<AlertDialog> sLogoutDialog;

    /**
     * Tells that the session expired; OK clears IS_LOGIN, opens the login screen and finishes the
     * activity.
     */
    public static void showLogoutPopup(final Activity activity) {
        // A closing activity can no longer host a dialog, so no popup is shown for it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // get() returns null once the dialog is collected; being weak, the reference does not keep
        // the dialog or its activity alive.
        AlertDialog shown = sLogoutDialog == null ? null : sLogoutDialog.get();
        // E.g. three requests fail with 401: the first shows the popup, and the other two return
        // here.
        if (shown != null && shown.isShowing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.session_expired)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cleared before the login screen starts, so anything reading IS_LOGIN
                        // from then on sees the user signed out.
                        PreferenceHandler.writeBoolean(activity, "IS_LOGIN", false);
                        Intent intent = new Intent(activity, LoginActivity.class);
                        // CLEAR_TASK with NEW_TASK empties the back stack, so Back from the login
                        // screen leads to no earlier screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                })
                .create();
        dialog.show();
        sLogoutDialog = new WeakReference<>(dialog);
    }

    /**
     * The backend answers an unknown or expired token with 401 or 403; any other failure is an error
     * of that request, not the end of the session.
     */
    public static boolean isSessionExpired(RetrofitError error) {
        // A failure without a response, such as a network error or timeout, gets status 0; e.g.
        // 500 gives false and 403 gives true.
        int status = error.getResponse() != null ? error.getResponse().getStatus() : 0;
        return status == 401 || status == 403;
    }

    /**
     * Asks for an email address and has the server send a copy of the invoice there; the server's
     * message is shown afterwards.
     */
    public static void sendInvoiceCopyPopup(final Activity activity, final int invoiceId) {
        final EditText email = new EditText(activity);
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        email.setSingleLine(true);
        email.setHint(R.string.enter_email_id);
        // The saved address is offered only if it passes the email pattern; otherwise the field
        // stays empty and shows the hint.
        String userEmail = PreferenceHandler.readString(activity, "USER_EMAIL", "");
        if (userEmail != null && Patterns.EMAIL_ADDRESS.matcher(userEmail).matches()) {
            email.setText(userEmail);
        }
        FrameLayout container = new FrameLayout(activity);
        // Converts 20 dp to pixels: at density 2.0 this gives 40 px left and right and 20 px on
        // top.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        container.setPadding(padding, padding / 2, padding, 0);
        container.addView(email);

        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(container)
                .setPositiveButton(R.string.btn_send, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
        // Set after show so that an invalid address keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that spaces around a pasted address pass the check; the trimmed text
                // is what gets sent.
                String address = email.getText().toString().trim();
                if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
                    // Shows the error on the field and returns without closing, so the user can
                    // correct the address.
                    email.setError(activity.getString(R.string.alert_valid_email));
                    return;
                }
                dialog.dismiss();
                sendInvoiceCopy(activity, invoiceId, address);
            }
        });
    }

    private static void sendInvoiceCopy(final Activity activity, int invoiceId, String address) {
        SendInvoiceCopyParam param = new SendInvoiceCopyParam();
        // 0 is sent when no customer id was stored.
        param.setCustomerID(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0));
        param.setInvoiceID(invoiceId);
        param.setEmail(address);
        RetroUtils.getHostAdapter(activity, "https://api.orders.example/v1").create(ApiEndpointInterface.class)
                .sendInvoiceCopy(param, new Callback<SendInvoiceCopyResponse>() {
                    @Override
                    public void success(SendInvoiceCopyResponse sendInvoiceCopyResponse, Response response) {
                        showMessage(activity, sendInvoiceCopyResponse.getMessage());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Checked first, so an ended session leads to the logout popup rather than
                        // an error message.
                        if (isSessionExpired(error)) {
                            showLogoutPopup(activity);
                            return;
                        }
                        // Stays null unless the error body yields a Message; showMessage then uses
                        // the server-error text.
                        String message = null;
                        if (error.getResponse() != null) {
                            // A missing body makes getBodyAs return null and getMessage throw, and
                            // an unparseable body throws too; both are caught, and message stays
                            // null.
                            try {
                                message = ((SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class)).getMessage();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        showMessage(activity, message);
                    }
                });
    }

    private static void showMessage(Activity activity, String message) {
        // The reply can arrive after the user has left the screen; a finishing activity gets no
        // dialog.
        if (activity.isFinishing()) {
            return;
        }
        Utilities.getInstance(activity).showSingleOption_AlertDialog(null,
                message != null ? message : activity.getString(R.string.server_error), activity.getString(R.string.ok), 0, null, 0);
    }
}

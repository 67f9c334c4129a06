/*
 * Signs a user in, or skips the form. onCreate configures the Stripe payment library; then, if the
 * IS_LOGIN flag is set, it goes through onCustomerSelected to MainActivity without showing a
 * layout. Otherwise the button runs login(), which checks the fields and hands them to a new
 * LoginPresentorImpl, with this activity serving as both the context and the CustomerView. The
 * presenter replies through onCustomerSelected on success and through showMessage for any text to
 * display.
 */
package com.welrilia.suncoast_wholesale.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.stripe.android.PaymentConfiguration;
import com.welrilia.suncoast_wholesale.PresentorImpl.LoginPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.CustomerView;

/**
 * Sign-in screen: user name, password and the log-in button. A user still signed in (IS_LOGIN,
 * cleared by logout) goes straight to MainActivity.
 */
public class LoginActivity extends AppCompatActivity implements CustomerView {

    private EditText mUserName;
    private EditText mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the IS_LOGIN check, so the payment configuration is set on both paths.
        PaymentConfiguration.init(getApplicationContext(), "pk_test_PLACEHOLDER_PUBLISHABLE_KEY");
        if (PreferenceHandler.readBoolean(this, "IS_LOGIN", false)) {
            onCustomerSelected();
            // Returning before setContentView leaves the fields and the button unset, so login()
            // cannot run on this path.
            return;
        }
        setContentView(R.layout.activity_login);

        mUserName = findViewById(R.id.frag_login_username);
        mPassword = findViewById(R.id.frag_login_password);
        Button loginButton = findViewById(R.id.frag_login_btn);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * Checks that both fields are filled (an empty one is marked with an error), then signs in.
     */
    private void login() {
        // Only the user name is trimmed. The password is sent exactly as typed, so a password of
        // two spaces counts as filled.
        String userName = mUserName.getText().toString().trim();
        String password = mPassword.getText().toString();
        if (userName.isEmpty()) {
            mUserName.setError("Please enter your user name");
            return;
        }
        if (password.isEmpty()) {
            mPassword.setError("Please enter your password");
            return;
        }
        // A fresh presenter is made for each attempt, and it calls back into this activity.
        new LoginPresentorImpl(this, this).login(userName, password);
    }

    @Override
    public void onCustomerSelected() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void showMessage(String message) {
        Utilities.getInstance(this).showToast(message, Toast.LENGTH_LONG);
    }
}

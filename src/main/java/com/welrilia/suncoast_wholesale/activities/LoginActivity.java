package com.welrilia.suncoast_wholesale.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.welrilia.suncoast_wholesale.R;

/**
 * Sign-in screen: user name, password and the log-in button.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText mUserName;
    private EditText mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
     * Checks that both fields are filled; an empty one is marked with an error.
     */
    private void login() {
        String userName = mUserName.getText().toString().trim();
        String password = mPassword.getText().toString();
        if (userName.isEmpty()) {
            mUserName.setError("Please enter your user name");
            return;
        }
        if (password.isEmpty()) {
            mPassword.setError("Please enter your password");
        }
    }
}

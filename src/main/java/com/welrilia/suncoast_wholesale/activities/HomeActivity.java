/*
 * Forwards straight to MainActivity and then calls finish(), so pressing back in MainActivity does
 * not return to this screen; its layout is shown only briefly.
 */
package com.welrilia.suncoast_wholesale.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welrilia.suncoast_wholesale.R;

/**
 * Home entry point: opens the main screen and closes itself.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}

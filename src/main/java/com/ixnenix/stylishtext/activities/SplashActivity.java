/*
 * Opens HomeActivity straight away without a layout, then finishes itself so it leaves the back
 * stack.
 */
package com.ixnenix.stylishtext.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this,HomeActivity.class));
                finish();
    }
}

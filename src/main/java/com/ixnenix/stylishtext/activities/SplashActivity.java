package com.ixnenix.stylishtext.activities;

import android.content.Intent;
import android.os.Bundle;

import c.b.c.i;

public class SplashActivity extends i {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes right after starting HomeActivity, so back never returns here.
        startActivity(new Intent(this,HomeActivity.class));
                finish();
    }
}

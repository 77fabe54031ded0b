/*
 * Hosts a NumberStyleFragment straight in android.R.id.content, with no layout of its own.
 */
package com.ixnenix.stylishtext.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui2.NumberStyleFragment;

/**
 * Style screen opened by the home cards, with the card's number under "Home".
 */
public class ShowActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the FragmentManager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new NumberStyleFragment())
                    .commit();
        }
    }
}

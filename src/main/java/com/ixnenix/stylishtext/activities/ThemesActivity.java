/*
 * Declares an empty AppCompat activity that adds no behaviour of its own.
 */
package com.ixnenix.stylishtext.activities;

import androidx.appcompat.app.AppCompatActivity;

public class ThemesActivity extends AppCompatActivity {
}

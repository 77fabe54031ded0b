package com.ixnenix.stylishtext.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aonetech.nicknamepro.R;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.Objects;

public class HelpActivity extends AppCompatActivity {
    public MaterialToolbar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Throws NullPointerException when getSupportActionBar() returns null, so the null check
        // below only runs after a non-null result.
        Objects.requireNonNull(getSupportActionBar()).setTitle("Help");
        if(getSupportActionBar()!=null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }
}

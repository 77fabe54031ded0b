package com.ixnenix.stylishtext.activities;

import android.os.Bundle;

import c.b.c.i;

import com.aonetech.nicknamepro.R;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.Objects;

public class HelpActivity extends i {
    public MaterialToolbar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        toolbar=findViewById(R.id.toolbar);
        x(toolbar);
        // Throws NullPointerException when t() returns null, so the null check below only runs
        // after a non-null result.
        Objects.requireNonNull(t()).r("Help");
        if(t()!=null)
            t().m(true);

    }
}

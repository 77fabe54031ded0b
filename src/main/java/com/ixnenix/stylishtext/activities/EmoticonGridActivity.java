/*
 * Builds its whole screen in code: a three-column GridView whose cells are the R.array.emoticons
 * strings, each shown in a simple_list_item_1 text view.
 */
package com.ixnenix.stylishtext.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.aonetech.nicknamepro.R;

/**
 * A grid of emoticons.
 */
public class EmoticonGridActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.emoticons)));
        // The grid becomes the only child of android.R.id.content, which is where HomeFragmentTest
        // finds it.
        setContentView(grid);
    }
}

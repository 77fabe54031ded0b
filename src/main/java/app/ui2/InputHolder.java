/*
 * refresh copies the input's current text into the adapter, which then rebinds every row; both
 * references are fixed at construction.
 */
package app.ui2;

import android.widget.EditText;

import app.adapters.StyleAdapter;

/**
 * An input and the adapter that shows its text in every style.
 */
public class InputHolder {
    public final EditText input;
    public final StyleAdapter adapter;

    public InputHolder(EditText input, StyleAdapter adapter) {
        this.input = input;
        this.adapter = adapter;
    }

    /**
     * Empty input stays empty here, unlike in InputTextWatcher, so the rows go blank instead of
     * showing the sample.
     */
    public void refresh() {
        adapter.setText(input.getText().toString());
    }
}

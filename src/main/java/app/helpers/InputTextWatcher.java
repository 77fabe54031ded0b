/*
 * Only afterTextChanged acts, reading the finished Editable once per change. It relies on
 * NumberStyleFragment having set its static adapter before the watched input changes.
 */
package app.helpers;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui2.NumberStyleFragment;

/**
 * Shows the typed text in every style of NumberStyleFragment's adapter, or the sample digits when
 * the input is empty.
 */
public class InputTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the length is checked, so any nonempty input, even spaces, is passed through as
        // typed.
        NumberStyleFragment.adapter.setText(s.length() == 0 ? NumberStyleFragment.digits : s.toString());
    }
}

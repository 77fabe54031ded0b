/*
 * Long-press counterpart of CloseClickListener that clears the same fragment's inputText;
 * NumberStyleFragmentTest checks that performLongClick then reports false.
 */
package app.ui2;

import android.view.View;

public final class CloseLongClickListener implements View.OnLongClickListener {
    public final NumberStyleFragment fragment;

    public CloseLongClickListener(NumberStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        fragment.inputText.getText().clear();
        // Like ClearTextLongClickListener, the long press stays unconsumed.
        return false;
    }
}

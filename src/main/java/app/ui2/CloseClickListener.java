/*
 * A tap empties the fragment's inputText by clearing its current Editable in place rather than
 * setting new text.
 */
package app.ui2;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final NumberStyleFragment fragment;

    public CloseClickListener(NumberStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.inputText.getText().clear();
    }
}

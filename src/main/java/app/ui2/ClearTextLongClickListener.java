/*
 * On a long press, clears the holder's input text and returns false, so the long click is not
 * reported as consumed.
 */
package app.ui2;

import android.view.View;

public final class ClearTextLongClickListener implements View.OnLongClickListener {
    public final InputHolder owner;

    public ClearTextLongClickListener(InputHolder owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.owner.input.getText().clear();
        return false;
    }
}

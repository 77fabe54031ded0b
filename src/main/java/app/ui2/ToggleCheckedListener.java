/*
 * Any change to the checked state, in either direction, makes the holder refresh; the new state is
 * not passed on.
 */
package app.ui2;

import android.widget.CompoundButton;

public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final InputHolder owner;

    public ToggleCheckedListener(InputHolder owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.owner.refresh();
    }
}

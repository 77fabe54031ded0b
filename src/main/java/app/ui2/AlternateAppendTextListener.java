/*
 * Appends the tapped style's text to the end of the input field reached through the holder's
 * owner, ignoring the position argument.
 */
package app.ui2;

import app.listeners.StyleClickListener;

public final class AlternateAppendTextListener implements  StyleClickListener {
    public final FormHolder holder;

    public AlternateAppendTextListener(FormHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onStyleClick(int position, String text) {
        this.holder.owner.inputText.getEditableText().append(text);
    }
}

/*
 * Click handler that dismisses the dialog given at construction, whichever view was clicked.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogDismissListener(Dialog dialog) {
        super();
        this.dialog = dialog;
    }
}

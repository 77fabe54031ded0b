/*
 * Click handler that finishes the HomeActivity passed to its constructor, whichever view was
 * clicked.
 */
package app.ui.listener;

import android.view.View;

import com.ixnenix.stylishtext.activities.HomeActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public FinishClickListener(HomeActivity activity) {
        super();
        this.activity = activity;
    }
}

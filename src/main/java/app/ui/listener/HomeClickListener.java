package app.ui.listener;

import android.view.View;

import com.ixnenix.stylishtext.activities.HomeActivity;

public final class HomeClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        // Used as the snackbar's Install action, this hands off to updateManager.completeUpdate() and ignores
        // the clicked view.
        this.activity.updateManager.completeUpdate();
    }

    public HomeClickListener(HomeActivity activity) {
        super();
        this.activity = activity;
    }
}

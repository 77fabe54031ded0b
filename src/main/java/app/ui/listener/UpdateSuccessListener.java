package app.ui.listener;

import android.content.IntentSender;

import com.ixnenix.stylishtext.activities.HomeActivity;

import java.util.Objects;

public final class UpdateSuccessListener implements d.d.b.c.a.i.c_2 {
    public final HomeActivity activity;

    @Override
    public final void onSuccess(Object result) {
        HomeActivity activity = this.activity;
        d.d.b.c.a.a.a appUpdateInfo = (d.d.b.c.a.a.a) result;
        // A null activity throws here before the update info is examined.
        Objects.requireNonNull(activity);
        // updateManager.e is called only when o() is 2 and j(...) for 0 is non-null. The check and
        // the call pass the same 0.
        if (appUpdateInfo.o() == 2 && appUpdateInfo.j(d.d.b.c.a.a.c_2.c(0)) != null) {
            try {
                activity.updateManager.e(appUpdateInfo, 0, activity, 100);
            } catch (IntentSender.SendIntentException exception) {
                // A failure to send the intent is only printed, and nothing retries it.
                exception.printStackTrace();
            }
        }

    }

    public UpdateSuccessListener(HomeActivity activity) {
        super();
        this.activity = activity;
    }
}

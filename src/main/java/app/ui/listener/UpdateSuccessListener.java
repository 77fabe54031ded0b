/*
 * Receives the Play app update info for HomeActivity. When an update is available and the flexible
 * type is allowed, it starts the flexible update flow through the activity's updateManager. Any
 * other result does nothing.
 */
package app.ui.listener;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.ixnenix.stylishtext.activities.HomeActivity;

import java.util.Objects;

public final class UpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final HomeActivity activity;

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        Objects.requireNonNull(activity);
        // startUpdateFlowForResult is called only when an update is available and the flexible type
        // is allowed. The check and the call pass the same type.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                // Request code 100 marks this flow in the activity's result callback. A failure to
                // send the intent is only printed, and nothing retries it.
                activity.updateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, 100);
            } catch (IntentSender.SendIntentException exception) {
                exception.printStackTrace();
            }
        }

    }

    public UpdateSuccessListener(HomeActivity activity) {
        super();
        this.activity = activity;
    }
}

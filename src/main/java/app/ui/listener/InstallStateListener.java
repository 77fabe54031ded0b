/*
 * Listens for Play in-app update install states for HomeActivity. The snackbar it shows has an
 * Install action that is a HomeClickListener on the same activity. Its parent is found by walking
 * up from the activity's content view.
 */
package app.ui.listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ixnenix.stylishtext.activities.HomeActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import java.util.Objects;

/**
 * When the install status is DOWNLOADED, shows a snackbar with an Install action; every other state is
 * ignored.
 */
public final class InstallStateListener implements InstallStateUpdatedListener {
    public final HomeActivity activity;

    @Override
    public final void onStateUpdate(InstallState state) {
        // Throws NullPointerException at once if the listener was built with a null activity.
        Objects.requireNonNull(activity);
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // Find the snackbar parent: a CoordinatorLayout, or else the content frame
            View view = activity.findViewById(android.R.id.content);
            ViewGroup parentGroup = null;
            // If the content view is itself a CoordinatorLayout or a FrameLayout with the content
            // id, the first pass ends the loop. Otherwise it climbs through the parents and stops
            // at the first CoordinatorLayout or content frame. It keeps the most recent other
            // FrameLayout as a fallback.
            while (true) {
                if (view instanceof CoordinatorLayout) {
                    parentGroup = (ViewGroup) view;
                    break;
                }
                if (view instanceof FrameLayout) {
                    if (view.getId() == android.R.id.content) {
                        parentGroup = (ViewGroup) view;
                        break;
                    }
                    parentGroup = (ViewGroup) view;
                }
                if (view != null) {
                    ViewParent parent = view.getParent();
                    if (parent instanceof View) {
                        view = (View) parent;
                    } else {
                        view = null;
                    }
                }
                if (view == null) {
                    break;
                }
            }
            // Reached only when no CoordinatorLayout or FrameLayout lies on the path, which
            // includes findViewById returning null.
            if (parentGroup == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            Snackbar.make(parentGroup, "New app is ready!", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Install", new HomeClickListener(activity))
                    .show();
        }

    }

    public InstallStateListener(HomeActivity activity) {
        super();
        this.activity = activity;
    }
}

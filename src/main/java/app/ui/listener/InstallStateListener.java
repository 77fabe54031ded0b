package app.ui.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.aonetech.nicknamepro.R;
import com.ixnenix.stylishtext.activities.HomeActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;

import d.d.b.b.z.o;
import d.d.b.b.z.p;

import java.util.Objects;

/**
 * When the install state c() is 11, shows a snackbar with an Install action; every other state is
 * ignored.
 */
public final class InstallStateListener implements d.d.b.c.a.f.a {
    public final HomeActivity activity;

    @Override
    public final void a(Object stateObject) {
        InstallState it = (InstallState) stateObject;
        HomeActivity homeActivity = this.activity;
        Objects.requireNonNull(homeActivity);
        if (it.c() == 11) {
            // Find the snackbar parent: a CoordinatorLayout, or else the content frame
            View view = homeActivity.findViewById(android.R.id.content);
            ViewGroup parentGroup = null;
            // Walks up from the content view and stops at the first CoordinatorLayout or the
            // content FrameLayout. Any other FrameLayout found on the way is kept as a fallback,
            // and the one nearest the root wins.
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
            // Reaching the root with no FrameLayout or CoordinatorLayout is an error.
            if (parentGroup == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            Context context = parentGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray attributes = context.obtainStyledAttributes(Snackbar.q);
            // A -1 means the attribute did not resolve. The mtrl layout is used only when both
            // attributes resolve.
            int firstResourceId = attributes.getResourceId(0, -1);
            int secondResourceId = attributes.getResourceId(1, -1);
            // The attributes are recycled right after both ids are read, and are not used again.
            attributes.recycle();
            SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate(
                    firstResourceId != -1 && secondResourceId != -1
                            ? R.layout.mtrl_layout_snackbar_include
                            : R.layout.design_layout_snackbar_include, parentGroup, false);
            Snackbar snackbar = new Snackbar(context, parentGroup, contentLayout, contentLayout);
            ((SnackbarContentLayout) snackbar.f.getChildAt(0)).getMessageView().setText("New app is ready!");
            snackbar.h = -2;
            HomeClickListener homeClickListener =
                    new HomeClickListener(homeActivity);
            SnackbarContentLayout snackbarContentLayout =
                    (SnackbarContentLayout) snackbar.f.getChildAt(0);
            TextView actionView = snackbarContentLayout.getActionView();
            CharSequence actionText = "Install";
            if (!TextUtils.isEmpty(actionText)) {
                snackbar.s = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(actionText);
                // The action listener wraps both the snackbar and the home listener.
                actionView.setOnClickListener(new o(snackbar, homeClickListener));
            } else {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.s = false;
            }

            p manager = p.b();
            int duration = snackbar.i();
            p.b_2 callback = snackbar.p_2;
            // Holding manager.b keeps the current record (manager.d) and the next record
            // (manager.e) consistent while this block runs.
            synchronized (manager.b) {
                if (manager.c(callback)) {
                    p.c_2 snackbarRecord = manager.d;
                    snackbarRecord.b = duration;
                    // Pending messages for the current record are dropped before g() schedules it
                    // again with the new duration.
                    manager.c.removeCallbacksAndMessages(snackbarRecord);
                    manager.g(manager.d);
                } else {
                    if (manager.d(callback)) {
                        manager.e.b = duration;
                    } else {
                        // An unknown callback becomes manager.e and replaces any earlier pending
                        // record.
                        manager.e = new p.c_2(duration, callback);
                    }

                    // The current record is cleared and h() runs only when there is none or
                    // a(current, 4) returns false.
                    if (manager.d == null || !manager.a(manager.d, 4)) {
                        manager.d = null;
                        manager.h();
                    }
                }

            }
        }

    }

    public InstallStateListener(HomeActivity activity) {
        super();
        this.activity = activity;
    }
}

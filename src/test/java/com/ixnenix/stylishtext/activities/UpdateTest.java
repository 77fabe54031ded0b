/*
 * Checks HomeActivity's in-app update handling against the Play library's FakeAppUpdateManager.
 * Each test builds the fake and marks a flexible update available, and only then builds and
 * resumes the activity. That order matters because the shadowed factory hands the activity
 * whatever fake is in place when it asks. The tests then step the fake through acceptance and
 * download and read the snackbar or toast the activity shows in reply, including across a stop and
 * a restart.
 */
package com.ixnenix.stylishtext.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import app.ui2.HomeFragment;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UpdateTest.ShadowFactory.class)
public class UpdateTest {
    // Hands HomeActivity the store's fake where it calls AppUpdateManagerFactory.create.
    @Implements(AppUpdateManagerFactory.class)
    public static class ShadowFactory {
        /**
         * The tests share this static field with the shadow. It must be set before the activity is
         * built, or create() returns null.
         */
        static FakeAppUpdateManager fake;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            return fake;
        }
    }

    private FakeAppUpdateManager fake;
    private ActivityController<HomeActivity> controller;

    @Before
    public void start() {
        HomeFragment.adsUrl = "http://127.0.0.1:9/";
        // The same object is kept in the test field, so the tests step the very manager the
        // activity uses.
        fake = ShadowFactory.fake = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        // setup() drives create, start and resume, so the update check has run before any test
        // body starts.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView snackbarView(int id) {
        return controller.get().findViewById(id);
    }

    @Test
    public void availableUpdateStartsTheFlexibleFlow() {
        assertTrue(fake.isConfirmationDialogVisible());
        assertEquals(Integer.valueOf(AppUpdateType.FLEXIBLE), fake.getTypeForUpdateInProgress());
    }

    @Test
    public void finishedDownloadOffersInstall() {
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        idle();
        // A started download on its own shows no snackbar.
        assertNull(snackbarView(com.google.android.material.R.id.snackbar_text));

        fake.downloadCompletes();
        idle();
        assertEquals("New app is ready!", snackbarView(com.google.android.material.R.id.snackbar_text).getText().toString());
        TextView install = snackbarView(com.google.android.material.R.id.snackbar_action);
        assertEquals("Install", install.getText().toString());
        // The fake shows its install splash only once completeUpdate has been called, so this
        // proves that the Install action triggers that call.
        install.performClick();
        assertTrue(fake.isInstallSplashScreenVisible());
    }

    @Test
    public void cancelledFlowSaysCancel() {
        // The cancelled result is fed in directly, with request code 100 and no data, and the
        // activity must answer with a Cancel toast.
        controller.get().onActivityResult(100, Activity.RESULT_CANCELED, null);
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stoppedActivityHearsNoMore() {
        fake.userAcceptsUpdate();
        // Stopping the activity before the download events checks that it stops listening, so no
        // snackbar may appear.
        controller.pause().stop();
        fake.downloadStarts();
        fake.downloadCompletes();
        idle();
        assertNull(snackbarView(com.google.android.material.R.id.snackbar_text));
    }

    @Test
    public void restartedActivityHearsAgain() {
        fake.userAcceptsUpdate();
        // After restart and resume, the same events must reach the activity again.
        controller.pause().stop().restart().resume();
        fake.downloadStarts();
        fake.downloadCompletes();
        idle();
        assertEquals("New app is ready!", snackbarView(com.google.android.material.R.id.snackbar_text).getText().toString());
    }
}

/*
 * Checks HomeActivity's navigation under Robolectric: the splash hand-off, the first screen, each
 * tab chosen from both the chip bar and the drawer, the help action and the back-button exit flow.
 * Every test builds a fresh activity with start(). It reads the shown fragment with shown() only
 * after pending transactions have run, and calls settle() before any check that the drawer has
 * closed.
 */
package com.ixnenix.stylishtext.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.aonetech.nicknamepro.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.helpers.AdHelper;
import app.ui2.FavouriteFragment;
import app.ui2.FloatingBubbleFragment;
import app.ui2.HomeFragment;
import app.ui2.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Before
    public void noAdsServer() {
        // Runs before every test so the home fragment's ad request goes to a local loopback
        // address instead of its default, which keeps the tests off the network.
        HomeFragment.adsUrl = "http://127.0.0.1:9/";
    }

    private HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the work that setup() left queued on the main looper, such as posted fragment work,
        // so the tests see the settled first screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // Runs the drawer's slide, which the host otherwise steps only while drawing.
    private void settle(DrawerLayout drawer) {
        // Fifty steps of 20 ms give the slide one second of virtual time, and each computeScroll
        // moves the drawer one step further.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    private Fragment shown(HomeActivity activity) {
        // Without this, a replace that is still queued would leave the old fragment in
        // R.id.container.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void launcherStartsHomeAndFinishes() {
        // setup() runs the splash through create, start and resume, and that alone must be enough
        // for it to start HomeActivity and finish itself.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeScreenShowsHomeFragmentAndLoadsTheInterstitial() {
        HomeActivity activity = start();
        assertEquals("Home", activity.getSupportActionBar().getTitle().toString());
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(activity.navigationView.getMenu().getItem(0).isChecked());
        // With the ad stubs, this is true only if the SDK was initialised before the
        // interstitial's load().
        assertTrue(AdHelper.interstitialAd.isAdReady());
        // The analytics stub logs each event as its name followed by its bundle, so this checks
        // that the first event logged was select_content; an empty log makes get(0) throw.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.startsWith("select_content"));
    }

    @Test
    public void eachTabFromChipBarAndDrawer() {
        HomeActivity activity = start();
        // The three arrays run in parallel. Home comes last, so every step leaves the tab before
        // it and the loop ends where it began.
        int[] ids = {R.id.favourite, R.id.floatmenu, R.id.settingmenu, R.id.home};
        String[] titles = {"Favourite", "Floating Bubble", "Settings", "Home"};
        Class<?>[] fragments = {FavouriteFragment.class, FloatingBubbleFragment.class, SettingsFragment.class, HomeFragment.class};
        for (int i = 0; i < ids.length; i++) {
            // Each tab is chosen twice, first from the chip bar and then from the drawer, so the
            // drawer pass also reselects the tab already shown.
            for (int fromDrawer = 0; fromDrawer < 2; fromDrawer++) {
                // The drawer opens without animation, so it is open at once and the later close
                // check has something to observe.
                activity.drawerLayout.openDrawer(GravityCompat.START, false);
                if (fromDrawer == 1) {
                    activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(ids[i]));
                } else {
                    activity.chipNavigationBar.findViewById(ids[i]).performClick();
                }
                assertEquals(titles[i], activity.getSupportActionBar().getTitle().toString());
                assertEquals(fragments[i], shown(activity).getClass());
                assertTrue(activity.navigationView.getMenu().findItem(ids[i]).isChecked());
                assertTrue(activity.chipNavigationBar.findViewById(ids[i]).isSelected());
                // Only a choice made from the drawer is expected to close the drawer.
                if (fromDrawer == 1) {
                    settle(activity.drawerLayout);
                    assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
                }
            }
        }
    }

    @Test
    public void infoOpensHelp() {
        HomeActivity activity = start();
        assertTrue(activity.toolbar.getMenu().performIdentifierAction(R.id.info, 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, next).setup().get();
        assertEquals("Help", help.getSupportActionBar().getTitle().toString());
        // A set up flag means the help screen shows a back arrow in its action bar.
        assertTrue((help.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void backClosesDrawerThenAsksBeforeExit() {
        HomeActivity activity = start();
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        // With the drawer open, the first back press only closes it, and no exit dialog is
        // expected yet.
        activity.onBackPressed();
        settle(activity.drawerLayout);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));

        activity.onBackPressed();
        // getLatestDialog returns the most recent dialog, which after the second back press is the
        // exit prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The third back press opens a new prompt, and answering yes is what finishes the
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertTrue(activity.isFinishing());
    }
}

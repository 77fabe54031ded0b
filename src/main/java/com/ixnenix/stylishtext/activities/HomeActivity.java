/*
 * Runs the main screen, where a chip bar and a navigation drawer drive one fragment container. The
 * drawer passes its picks to the chip bar, so onItemSelected alone swaps fragments, sets the
 * toolbar title and checks the matching drawer item. onCreate also loads an interstitial ad, logs
 * an analytics event and starts an update check. The install-state listener is held only between
 * onStart and onStop. Back closes an open drawer first and otherwise shows an exit dialog.
 */
package com.ixnenix.stylishtext.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.anythink.interstitial.api.ATInterstitial;
import com.aonetech.nicknamepro.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ismaeldivita.chipnavigation.ChipNavigationBar;

import app.helpers.AdEventListener;
import app.helpers.AdHelper;
import app.ui.listener.DialogDismissListener;
import app.ui.listener.FinishClickListener;
import app.ui.listener.InstallStateListener;
import app.ui.listener.UpdateSuccessListener;
import app.ui2.FavouriteFragment;
import app.ui2.FloatingBubbleFragment;
import app.ui2.HomeFragment;
import app.ui2.SettingsFragment;

import java.util.Objects;

public class HomeActivity extends AppCompatActivity implements ChipNavigationBar.OnItemSelectedListener, NavigationView.OnNavigationItemSelectedListener {
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public MaterialToolbar toolbar;
    public ActionBarDrawerToggle drawerToggle;
    public static final int NONE = 0;
    public ChipNavigationBar chipNavigationBar;
    public AppUpdateManager updateManager;
    /**
     * Created once with this activity, so the same instance is registered and unregistered through
     * the lifecycle.
     */
    public InstallStateListener updateListener = new InstallStateListener(this);
    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        
        AdHelper.init(this);

        // Kept in a static AdHelper field so other code can reach it; load() starts fetching at
        // once with the ad unit id from the string resource.
        AdHelper.interstitialAd=new ATInterstitial(this,getString(R.string.TopOnInterstitial));
        AdHelper.interstitialAd.setAdListener(new AdEventListener());
        AdHelper.interstitialAd.load();
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Runs on every onCreate, including recreation after rotation, so the same fixed
        // SELECT_CONTENT event is logged each time.
        analytics=FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "main_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        chipNavigationBar=findViewById(R.id.chipnav);
        updateManager= AppUpdateManagerFactory.create(this);
        // The update-info success listener runs on the main thread, and no failure listener is
        // attached.
        updateManager.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD,new UpdateSuccessListener(this));
        // The listener added here is removed in onStop and added again in onStart.
        updateManager.registerListener(updateListener);

        // Set after setSupportActionBar and before the first selection, because onItemSelected
        // sets the action bar title through requireNonNull.
        chipNavigationBar.setOnItemSelectedListener(this);
        chipNavigationBar.setItemSelected(R.id.home,true,true);



        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new HomeFragment())
                .commit();

        drawerLayout=findViewById(R.id.drawer);
        navigationView=findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                toolbar, R.string.open, R.string.close);

        drawerLayout.addDrawerListener(drawerToggle);
        navigationView.getMenu().getItem(0).setChecked(true);
        // Called after the toggle is attached so the toolbar's drawer icon matches the drawer's
        // current state.
        drawerToggle.syncState();




    }

    @Override
    public void onStart() {
        super.onStart();
        // Adds back the listener that onStop removed; adding it twice keeps one.
        updateManager.registerListener(updateListener);
    }

    @Override
    public void onStop() {
        if(updateManager!=null)
        {
            updateManager.unregisterListener(updateListener);
        }
        super.onStop();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 is handled: any result other than RESULT_OK shows a short Cancel
        // toast, and every result still goes to super.
        if(requestCode==100)
        {
            if(resultCode!=RESULT_OK)
            {
                Toast.makeText(this, "Cancel", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The chip bar's listener switches the tab.
        chipNavigationBar.setItemSelected(item.getItemId(), true, true);
        // An id matching none of onItemSelected's four branches leaves the fragment as it is, but
        // the drawer still closes and the item is reported as selected.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onItemSelected(int itemId) {
        // Stays null for any other id, so no transaction runs and the title stays the same. Drawer
        // menu items 0 to 3 must follow the order home, favourite, floating bubble, settings.
        Fragment fragment=null;
        if(itemId== R.id.home)
        {
            // onCreate assigns navigationView only after its first chip selection, so this guard
            // covers a home pick that arrives before then; the other branches have no guard.
            if(navigationView!=null)
            {
                navigationView.getMenu().getItem(0).setChecked(true);
            }
            Objects.requireNonNull(getSupportActionBar()).setTitle("Home");
            fragment=new HomeFragment();
        }
        else if(itemId== R.id.favourite)
        {
            navigationView.getMenu().getItem(1).setChecked(true);
            Objects.requireNonNull(getSupportActionBar()).setTitle("Favourite");
            fragment = new FavouriteFragment();
        }
        else if(itemId== R.id.floatmenu)
        {
            navigationView.getMenu().getItem(2).setChecked(true);
            Objects.requireNonNull(getSupportActionBar()).setTitle("Floating Bubble");
            fragment = new FloatingBubbleFragment();
        }
        else if(itemId== R.id.settingmenu)
        {
            navigationView.getMenu().getItem(3).setChecked(true);
            Objects.requireNonNull(getSupportActionBar()).setTitle("Settings");
            fragment = new SettingsFragment();
        }
        if(fragment!=null)
        {
            // Each switch builds a new fragment instance rather than reusing the previous one.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled, so items other than info do nothing and never reach
        // super.
        if(item.getItemId()==R.id.info)
        startActivity(new Intent(this, HelpActivity.class));
        return true;
    }

    @Override
    public void onBackPressed() {
            // super.onBackPressed is never called, so back alone never closes this activity: it
            // either closes the open drawer or shows the exit dialog.
            if(drawerLayout.isDrawerOpen(GravityCompat.START))
            {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
            else {
                // Inflated with a null parent because the dialog becomes its container. The no
                // button's listener gets the dialog, and the yes button's listener gets this
                // activity.
                View view = getLayoutInflater().inflate(R.layout.layout_exit, null);

                final Dialog dialog = new Dialog(this, R.style.DialogCustomTheme);
                dialog.setContentView(view);

                Button btn_no = dialog.findViewById(R.id.tv_no);
                Button btn_yes = dialog.findViewById(R.id.tv_yes);

                btn_no.setOnClickListener(new DialogDismissListener(dialog));
                btn_yes.setOnClickListener(new FinishClickListener(this));

                dialog.show();
            }
    }

}

package com.ixnenix.stylishtext.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import c.b.c.i;
import c.n.b.b0;

import com.anythink.interstitial.api.ATInterstitial;
import com.applovin.sdk.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ismaeldivita.chipnavigation.ChipNavigationBar;

import app.ui.common.ad.AdHelper;
import app.ui.common.ad.InterstitialAdListener;
import app.ui.listener.DialogDismissListener;
import app.ui.listener.FinishClickListener;
import app.ui.listener.InstallStateListener;
import app.ui.listener.UpdateSuccessListener;
import app.ui2.FavouriteFragment;
import app.ui2.FloatingBubbleFragment;
import app.ui2.HomeFragment;
import app.ui2.SettingsFragment;
import d.d.b.c.a.a.g;
import d.d.b.c.a.a.u;
import d.d.b.c.a.i.r;

import java.util.ArrayList;
import java.util.Objects;

public class HomeActivity extends i implements ChipNavigationBar.b_2, NavigationView.a {
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public MaterialToolbar toolbar;
    public c.b.c.c_2 drawerToggle;
    public static final int NONE = 0;
    public ChipNavigationBar chipNavigationBar;
    public d.d.b.c.a.a.b_2 updateManager;
    public InstallStateListener updateListener = new InstallStateListener(this);
    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.aonetech.nicknamepro.R.layout.activity_home);
        
        AdHelper.init(this);

        // The listener is attached before load() so that no load callback arrives without a
        // listener.
        AdHelper.interstitialAd=new ATInterstitial(this,getString(com.aonetech.nicknamepro.R.string.TopOnInterstitial));
        AdHelper.interstitialAd.setAdListener(new InterstitialAdListener());
        AdHelper.interstitialAd.load();
        toolbar=findViewById(com.aonetech.nicknamepro.R.id.toolbar);
        x(toolbar);

        analytics=FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "main_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        (analytics.b).zzx(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        chipNavigationBar=findViewById(com.aonetech.nicknamepro.R.id.chipnav);
        // lazily create the shared app update component
        u updateComponent;
        // The null check and the assignment share one lock on the class, so concurrent callers
        // build at most one instance and all reuse it.
        synchronized (d.d.b.b.a.class) {
            if (d.d.b.b.a.a_4 == null) {
                Context applicationContext = getApplicationContext();
                // Falls back to this activity when no application context is available.
                g updateModule = new g(applicationContext == null ? this : applicationContext);
                d.d.b.b.a.L(updateModule, g.class);
                d.d.b.b.a.a_4 = new u(updateModule);
            }
            updateComponent = d.d.b.b.a.a_4;
        }
        updateManager= updateComponent.f.a();
        r info=updateManager.d();
        info.b(d.d.b.c.a.i.e_2.a,new UpdateSuccessListener(this));
        // The listener added here is removed in onStop.
        updateManager.a(updateListener);

        chipNavigationBar.setOnItemSelectedListener(this);
        chipNavigationBar.n(R.id.home,true,true);



        // The first screen is HomeFragment, matching menu item 0 checked below.
        Fragment fragment=new HomeFragment();
        b0 ffm= o();
        c.n.b.a fts=new c.n.b.a(ffm);
        fts.e(com.aonetech.nicknamepro.R.id.container,fragment);
        fts.c();

        drawerLayout=findViewById(com.aonetech.nicknamepro.R.id.drawer);
        navigationView=findViewById(com.aonetech.nicknamepro.R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        drawerToggle = new c.b.c.c_2(this, drawerLayout,
                toolbar, com.aonetech.nicknamepro.R.string.open, com.aonetech.nicknamepro.R.string.close);

        // register the toggle as a drawer listener
        if (drawerLayout.N == null) {
            drawerLayout.N = new ArrayList<>();
        }
        drawerLayout.N.add(drawerToggle);
        navigationView.getMenu().getItem(0).setChecked(true);
        // enable the drawer indicator
        if (!drawerToggle.e) {
            drawerToggle.e(drawerToggle.c, drawerToggle.b.n(GravityCompat.START) ? drawerToggle.g : drawerToggle.f);
            drawerToggle.e = true;
        }
        // sync the indicator with the current drawer state
        drawerToggle.f(drawerToggle.b.n(GravityCompat.START) ? 1.0F : 0.0F);
        if (drawerToggle.e) {
            drawerToggle.e(drawerToggle.c, drawerToggle.b.n(GravityCompat.START) ? drawerToggle.g : drawerToggle.f);
        }




    }

    @Override
    public void onStop() {
        // Skipped when onCreate never got far enough to set updateManager.
        if(updateManager!=null)
        {
            updateManager.c(updateListener);
        }
        super.onStop();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 100, any result other than RESULT_OK shows "Cancel". Other request codes
        // pass straight to super.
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
    public void f(int itemId) {
        // Stays null for an unknown id, so no fragment transaction is made. getItem indexes 0 to 3
        // must follow the item order in the navigation menu.
        Fragment fragment=null;
        if(itemId== R.id.home)
        {
            // onCreate sets the chip bar listener before it assigns navigationView, so
            // navigationView can still be null here.
            if(navigationView!=null)
            {
                navigationView.getMenu().getItem(0).setChecked(true);
            }
            Objects.requireNonNull(t()).r("Home");
            fragment=new HomeFragment();
        }
        else if(itemId== com.aonetech.nicknamepro.R.id.favourite)
        {
            navigationView.getMenu().getItem(1).setChecked(true);
            Objects.requireNonNull(t()).r("Favourite");
            fragment = new FavouriteFragment();
        }
        else if(itemId== com.aonetech.nicknamepro.R.id.floatmenu)
        {
            navigationView.getMenu().getItem(2).setChecked(true);
            Objects.requireNonNull(t()).r("Floating Bubble");
            fragment = new FloatingBubbleFragment();
        }
        else if(itemId== com.aonetech.nicknamepro.R.id.settingmenu)
        {
            navigationView.getMenu().getItem(3).setChecked(true);
            Objects.requireNonNull(t()).r("Settings");
            fragment = new SettingsFragment();
        }
        if(fragment!=null)
        {
            b0 ffm = o();
            c.n.b.a fts = new c.n.b.a(ffm);
            fts.e(com.aonetech.nicknamepro.R.id.container, fragment);
            fts.c();
        }
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.aonetech.nicknamepro.R.menu.home_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including ids this method does not handle.
        if(item.getItemId()==R.id.info)
        startActivity(new Intent(this, HelpActivity.class));
        return true;
    }

    @Override
    public void onBackPressed() {
            // Back first closes an open START drawer. Only when the drawer is already closed does
            // it ask before exiting.
            if(drawerLayout.n(GravityCompat.START))
            {
                drawerLayout.b(GravityCompat.START);
            }
            else {
                // Inflated with a null root because the dialog gets the view through
                // setContentView.
                View view = getLayoutInflater().inflate(com.aonetech.nicknamepro.R.layout.layout_exit, null);

                final Dialog dialog = new Dialog(this, com.aonetech.nicknamepro.R.style.DialogCustomTheme);
                dialog.setContentView(view);

                Button btn_no = (Button) dialog.findViewById(com.aonetech.nicknamepro.R.id.tv_no);
                Button btn_yes = (Button) dialog.findViewById(com.aonetech.nicknamepro.R.id.tv_yes);

                btn_no.setOnClickListener(new DialogDismissListener(dialog));
                btn_yes.setOnClickListener(new FinishClickListener(this));

                dialog.show();
            }
    }

}

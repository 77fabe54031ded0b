/*
 * Builds the two activities in order and idles the main looper. It then walks the drawer menu, the
 * chip bar's item views and the home cards, printing each label, and finally draws the whole
 * window into a PNG.
 */
package com.ixnenix.stylishtext.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.aonetech.nicknamepro.R;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.net.cache.ConfigRequest;
import app.ui2.HomeFragment;

/**
 * Starts the app as its host would: SplashActivity, then the HomeActivity it starts. Prints what the
 * home screen shows and saves target/home.png. Run: mvn -q test -Dtest=StartApp [-DadsUrl=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // A system property, when given, replaces the static default; without one, the current
        // value is kept.
        HomeFragment.adsUrl = System.getProperty("adsUrl", HomeFragment.adsUrl);
        ConfigRequest.mediaBase = System.getProperty("mediaBase", ConfigRequest.mediaBase);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Passing the splash's intent gives HomeActivity whatever extras the splash put on it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Title: " + home.getSupportActionBar().getTitle());
        Menu drawer = home.navigationView.getMenu();
        StringBuilder items = new StringBuilder("Drawer:");
        for (int i = 0; i < drawer.size(); i++) {
            // A star after a title marks the checked item.
            items.append(" [").append(drawer.getItem(i).getTitle()).append(drawer.getItem(i).isChecked() ? "*]" : "]");
        }
        System.out.println(items);
        items = new StringBuilder("Chip bar:");
        for (int i = 0; i < home.chipNavigationBar.getChildCount(); i++) {
            View item = home.chipNavigationBar.getChildAt(i);
            // Each child is a chip item view with its title in cbn_item_title, and a selected item
            // gets the star.
            items.append(" [").append(((TextView) item.findViewById(R.id.cbn_item_title)).getText()).append(item.isSelected() ? "*]" : "]");
        }
        System.out.println(items);
        items = new StringBuilder("Cards:");
        // The cards are found as siblings of R.id.item1. Only CardView children whose first child
        // is a TextView are listed, so any other views in that parent are skipped.
        ViewGroup cards = (ViewGroup) home.findViewById(R.id.item1).getParent();
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (cards.getChildAt(i) instanceof CardView && ((CardView) cards.getChildAt(i)).getChildAt(0) instanceof TextView) {
                items.append(" [").append(((TextView) ((CardView) cards.getChildAt(i)).getChildAt(0)).getText()).append("]");
            }
        }
        System.out.println(items);

        View window = home.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels come out only because the class runs in native graphics mode.
        window.draw(new Canvas(bitmap));
        // The target folder must exist, or opening the stream throws FileNotFoundException.
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/home.png");
    }
}

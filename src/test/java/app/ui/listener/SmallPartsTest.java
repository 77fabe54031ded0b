/*
 * Runs three small Robolectric checks. NativeAdDislikeListener must detach a native ad view.
 * TextViewLookup must pick a text view out of a MenuItemView by index. ClassNames must hold the
 * target classes' qualified names.
 */
package app.ui.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.aonetech.nicknamepro.R;
import com.ismaeldivita.chipnavigation.MenuItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.naming.ClassNames;
import unnamed.TextViewLookup;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dislikeRemovesTheAdView() {
        FrameLayout parent = new FrameLayout(context);
        ATNativeAdView ad = new ATNativeAdView(context);
        parent.addView(ad);
        // Built with null, which the close callback tolerates here.
        NativeAdDislikeListener listener = new NativeAdDislikeListener(null);
        listener.onAdCloseButtonClick(ad, null);
        assertNull(ad.getParent());
        assertEquals(0, parent.getChildCount());
        // A second close on an already detached view must not throw.
        listener.onAdCloseButtonClick(ad, null);
        assertNull(ad.getParent());
    }

    @Test
    public void lookupFindsTheCountAndTitleViews() {
        // The item is bound to a menu item with id 5 and title "Tab", so index 1 yields the title
        // view.
        MenuItemView item = new MenuItemView(context, new PopupMenu(context, null).getMenu().add(0, 5, 0, "Tab"));
        assertEquals(R.id.cbn_item_notification_count, ((TextView) new TextViewLookup(0, item).invoke()).getId());
        assertEquals("Tab", ((TextView) new TextViewLookup(1, item).invoke()).getText().toString());
        // Index 2 ends in a NullPointerException instead of returning a view.
        assertThrows(NullPointerException.class, () -> new TextViewLookup(2, item).invoke());
    }

    @Test
    public void classNamesAreCanonical() {
        // Compared with literal strings, so moving or renaming a target class fails this test.
        assertEquals("app.naming.target.FirstTarget", ClassNames.firstClassName);
        assertEquals("app.naming.target.SecondTarget", ClassNames.secondClassName);
    }
}

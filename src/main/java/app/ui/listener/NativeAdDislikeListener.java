/*
 * Handles the close button of an AnyThink native ad by removing the ad view from its parent, which
 * must be a ViewGroup for the cast. A view with no parent is left as it is.
 */
package app.ui.listener;

import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.ixnenix.stylishtext.activities.ThemesActivity;

public class NativeAdDislikeListener extends ATNativeDislikeListener {
    public NativeAdDislikeListener(ThemesActivity loadingActivity) {
    }

    @Override
    public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        //Close button clicked: remove the ad view from its parent
        if (atNativeAdView.getParent() != null) {
            ((ViewGroup) atNativeAdView.getParent()).removeView(atNativeAdView);
        }
    }
}

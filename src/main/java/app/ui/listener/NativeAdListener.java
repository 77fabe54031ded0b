package app.ui.listener;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.ixnenix.stylishtext.activities.ThemesActivity;

/**
 * Every callback is empty. The activity passed in is not stored, so this listener holds no
 * reference to it.
 */
public class NativeAdListener implements ATNativeEventListener {
    public NativeAdListener(ThemesActivity loadingActivity) {

    }

    @Override
    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        //Native ad Impression
    }

    @Override
    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        //Native ad Clicked
    }

    @Override
    public void onAdVideoStart(ATNativeAdView atNativeAdView) {
        //Native ad video playback start
    }

    @Override
    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
        //Native ad video playback end
    }

    @Override
    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
        //Native ad video playback progress
    }
}

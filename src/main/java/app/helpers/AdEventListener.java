/*
 * Calls load on the static AdHelper.interstitialAd, so that field must be assigned before any
 * interstitial closes.
 */
package app.helpers;

import com.anythink.core.api.ATAdInfo;
import com.anythink.interstitial.api.ATInterstitialListener;

/**
 * Loads the next interstitial when one closes.
 */
public class AdEventListener implements ATInterstitialListener {
    @Override
    public void onInterstitialAdClose(ATAdInfo adInfo) {
        AdHelper.interstitialAd.load();
    }
}

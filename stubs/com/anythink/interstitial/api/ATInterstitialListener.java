package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;

/** Stand-in for the ad SDK's interstitial listener: the close callback. */
public interface ATInterstitialListener {
    /**
     * The real listener has more callbacks.
     */
    void onInterstitialAdClose(ATAdInfo adInfo);
}

package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

/**
 * Stand-in for the ad SDK's interstitial (no ads are served): load() makes it ready once the SDK
 * is initialised, and show() closes it at once and leaves it not ready until the next load().
 */
public class ATInterstitial {
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        // Ready at once if init ran; the real SDK loads over the network and reports through
        // callbacks.
        ready = ATSDK.isInitialised();
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        if (listener != null) {
            listener.onInterstitialAdClose(new ATAdInfo());
        }
    }
}

/*
 * init starts the ATSDK with a context. The static interstitialAd and adCounter are plain globals
 * that other classes set, read and reset, as HomeFragmentTest does.
 */
package app.helpers;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.anythink.interstitial.api.ATInterstitial;

/**
 * The app's one interstitial and the tap counter that HomeFragment.showAd shares with it.
 */
public class AdHelper {
    public static ATInterstitial interstitialAd;
    public static int adCounter = 0;

    public static void init(Context context) {
        ATSDK.init(context);
    }
}

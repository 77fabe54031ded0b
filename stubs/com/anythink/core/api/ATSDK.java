package com.anythink.core.api;

import android.content.Context;

/** Stand-in for the ad SDK (not served here): it only records that it was initialised. */
public final class ATSDK {
    private static boolean initialised;

    /**
     * Ignores the context, unlike the real SDK.
     */
    public static void init(Context context) {
        initialised = true;
    }

    public static boolean isInitialised() {
        return initialised;
    }
}

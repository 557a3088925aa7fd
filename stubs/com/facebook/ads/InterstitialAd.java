/*
 * Stand-in for the Facebook Audience Network SDK (not served by Maven Central): only the members
 * the app calls. Nothing ever loads, so the app always goes straight on.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    /**
     * This always returns false here, unlike the SDK, which gives true once an ad has loaded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}

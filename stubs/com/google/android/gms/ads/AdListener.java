/*
 * Stand-in for the Google Mobile Ads SDK (not served by Maven Central): only the members the app
 * calls. Nothing ever loads, so the app always goes straight on.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}

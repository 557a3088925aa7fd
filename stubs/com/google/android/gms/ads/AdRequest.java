/*
 * Stand-in for the Google Mobile Ads SDK (not served by Maven Central): only the members the app
 * calls. Nothing ever loads, so the app always goes straight on.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

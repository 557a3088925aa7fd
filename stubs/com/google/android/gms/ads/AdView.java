/*
 * Stand-in for the Google Mobile Ads SDK (not served by Maven Central): only the members the app
 * calls. Nothing ever loads, so the app always goes straight on.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The banner a layout holds; it stays empty. */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub sends no request, unlike the SDK, so no listener call ever follows.
     */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }
}

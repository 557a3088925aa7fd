/*
 * Stand-in for the ironSource MobileCore SDK (not served by Maven Central): only the members the
 * app calls. No ad unit is ever ready, so the app always goes straight on.
 */
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {

    public enum AD_UNITS { INTERSTITIAL }

    public enum AD_UNIT_TRIGGER { DEFAULT }

    public enum LOG_TYPE { DEBUG }

    public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
    }

    public static void setAdUnitEventListener(AdUnitEventListener listener) {
    }

    public static void loadAdUnit(AD_UNITS adUnit, AD_UNIT_TRIGGER trigger) {
    }

    /**
     * This always returns false here, unlike the SDK, which reports true once the unit has loaded.
     */
    public static boolean isReady(AD_UNITS adUnit, AD_UNIT_TRIGGER trigger) {
        return false;
    }

    public static void showInterstitial(Activity activity, AD_UNIT_TRIGGER trigger, Object callback) {
    }
}

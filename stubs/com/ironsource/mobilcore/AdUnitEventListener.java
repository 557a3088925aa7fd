/*
 * Stand-in for the ironSource MobileCore SDK (not served by Maven Central): only the members the
 * app calls. No ad unit is ever ready, so the app always goes straight on.
 */
package com.ironsource.mobilcore;

public interface AdUnitEventListener {

    enum EVENT_TYPE { AD_UNIT_INIT_SUCCEEDED, AD_UNIT_DISMISSED }

    void onAdUnitEvent(MobileCore.AD_UNITS adUnit, EVENT_TYPE eventType, MobileCore.AD_UNIT_TRIGGER... trigger);
}

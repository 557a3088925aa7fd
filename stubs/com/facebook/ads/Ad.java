/*
 * Stand-in for the Facebook Audience Network SDK (not served by Maven Central): only the members
 * the app calls. Nothing ever loads, so the app always goes straight on.
 */
package com.facebook.ads;

public interface Ad {
}

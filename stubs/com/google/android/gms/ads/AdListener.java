/*
 * Only the two load callbacks exist here; the ad library's AdListener also has onAdOpened,
 * onAdClicked and onAdClosed.
 */
package com.google.android.gms.ads;

/** Plain stand-in for the ad service: hears how a banner's load ended. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

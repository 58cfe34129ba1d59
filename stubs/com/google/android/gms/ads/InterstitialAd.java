package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

/**
 * Plain stand-in for the ad service's full-screen ad, with no network: a load finishes on the main
 * thread after the caller returns, and show() logs the unit that it shows.
 */
public class InterstitialAd {

    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // A unit id that was never set just leaves isLoaded false here, where the ad library's
        // loadAd throws IllegalStateException.
        new Handler(Looper.getMainLooper()).post(() -> loaded = !TextUtils.isEmpty(adUnitId));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "Showing interstitial " + adUnitId);
    }
}

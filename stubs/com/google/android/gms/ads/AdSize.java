package com.google.android.gms.ads;

/** Plain stand-in for the ad service: the size of a banner. */
public class AdSize {

    /**
     * BANNER carries no width or height here, unlike the ad library's 320 by 50 banner.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}

package com.google.android.gms.ads;

/** Plain stand-in for the ad service: why an ad didn't load. */
public class LoadAdError {

    /**
     * Holds only a message; the ad library's error also carries a code and a domain.
     */
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

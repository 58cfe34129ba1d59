package com.google.android.gms.ads;

/** Plain stand-in for the ad service, which is not rebuilt here: a request carries nothing. */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

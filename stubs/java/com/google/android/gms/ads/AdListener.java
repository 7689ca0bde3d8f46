package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener (ad service not rebuilt): empty callbacks to override. */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

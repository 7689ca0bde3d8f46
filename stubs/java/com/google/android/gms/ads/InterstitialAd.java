package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd (ad service not rebuilt): it never has an ad, so
 * every load fails with "no fill" and the actions waiting for an ad go on.
 */
public class InterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        // Always false in this stub; in Google Mobile Ads it turns true once a load succeeds.
        return false;
    }

    public void loadAd(AdRequest adRequest) {
        final AdListener listener = adListener;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    /**
     * Empty body: nothing appears, whereas the real show() displays the loaded full-screen ad.
     */
    public void show() {
    }
}

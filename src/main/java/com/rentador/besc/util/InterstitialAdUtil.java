/*
 * Loads and shows interstitial ads for one context and reports closing or load failure to a
 * FullScreenAdListener. A caller passes a request code through requestAd; the ad shows at once if
 * one is ready, otherwise it is loaded and shown from onAdLoaded. goTo carries that code to the
 * listener. The value -1 marks that no request is waiting, so an ad preloaded after a close is
 * kept without being shown.
 */
package com.rentador.besc.util;

import android.content.Context;
import android.util.Log;

import com.rentador.besc.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdUtil extends AdListener {
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;
    private FullScreenAdListener listener;
    private Context mContext;
    private int reloadFailedAds = 0;
    /**
     * -1 means no pending request; any other value, including the default 0, makes the next loaded
     * ad show itself.
     */
    public int goTo;

    public InterstitialAdUtil(Context mContext) {
        this.mContext = mContext;
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getString(R.string.interstitial_ad_id));
        mInterstitialAd.setAdListener(this);
    }

    public void requestAd() {
        requestAd(0);
    }

    public void requestAd(int goTo) {
        this.goTo = goTo;
        if (mInterstitialAd.isLoaded()) {
            showInterstitial();
        } else {
            requestNewAd();
        }
    }

    public void requestNewAd() {
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d(getClass().getSimpleName(), "Full Screen Ad yet to load");
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (goTo != -1) {
            showInterstitial();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (listener != null) {
            listener.onAdvClosed(goTo);
        }
        // goTo is reset before preloading, so the next ad loads silently until requestAd or
        // setGoTo sets a code.
        goTo = -1;
        requestNewAd();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if (listener != null) {
            listener.onAdFailedToLoad(goTo);
        }
        // No reload is started after a failure; the next requestAd loads again.
        goTo = -1;
    }

    public interface FullScreenAdListener {
        void onAdvClosed(int reqCode);

        void onAdFailedToLoad(int reqCode);
    }

    public void setListener(FullScreenAdListener listener) {
        this.listener = listener;
    }

    public void setGoTo(int goTo) {
        this.goTo = goTo;
    }
}

// Stand-in for the ad service's interstitial, written for this app: a load becomes loaded and
// reports onAdLoaded on the main thread; show() puts up a plain "广告" toast, reports opened and
// closed, and leaves the ad not loaded. Nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class InterstitialAd {
    private final Context mContext;
    private AdListener mAdListener = new AdListener();
    private boolean mLoaded;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
                mAdListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        Toast.makeText(mContext, "广告", Toast.LENGTH_SHORT).show();
        // This stub reports opened and closed together at once, unlike the real interstitial,
        // which shows a full-screen ad and reports onAdClosed only when the user dismisses it.
        mAdListener.onAdOpened();
        mAdListener.onAdClosed();
    }
}

package com.bytedance.msdk.api.interstitial;

import android.content.Context;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdSdk;

/**
 * Stand-in for the ad SDK's interstitial ad: loads, shows and is destroyed without real ads.
 */
public class TTInterstitialAd {

    /** The ad created last, for a look at its state. */
    public static TTInterstitialAd last;

    private final String posId;
    public AdSlot adSlot;
    public boolean loaded;
    public boolean shown;
    public boolean destroyed;

    public TTInterstitialAd(Context context, String posId) {
        this.posId = posId;
        last = this;
    }

    public void loadAd(AdSlot adSlot, TTInterstitialAdLoadCallback callback) {
        this.adSlot = adSlot;
        TTAdSdk.answerLoad(posId, error -> {
            if (destroyed) {
                return;
            }
            if (error == null) {
                loaded = true;
                callback.onInterstitialLoad();
            } else {
                callback.onInterstitialLoadFail(error);
            }
        });
    }

    public void showAd(Context activity) {
        shown = loaded && !destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}

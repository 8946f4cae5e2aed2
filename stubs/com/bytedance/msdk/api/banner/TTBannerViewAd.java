package com.bytedance.msdk.api.banner;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdSdk;

/**
 * Stand-in for the ad SDK's banner ad: its view is a plain empty view.
 */
public class TTBannerViewAd {

    /** The ad created last, for a look at its state. */
    public static TTBannerViewAd last;

    private final Context context;
    private final String posId;
    private View bannerView;
    public boolean destroyed;

    public TTBannerViewAd(Context context, String posId) {
        this.context = context;
        this.posId = posId;
        last = this;
    }

    public void loadAd(AdSlot adSlot, TTBannerAdLoadCallback callback) {
        TTAdSdk.answerLoad(posId, error -> {
            if (destroyed) {
                return;
            }
            if (error == null) {
                bannerView = new View(context);
                callback.onBannerAdLoad();
            } else {
                callback.onBannerAdLoadFail(error);
            }
        });
    }

    /** The loaded ad's view, null before it loads and after destroy. */
    public View getBannerView() {
        return bannerView;
    }

    public void destroy() {
        destroyed = true;
        bannerView = null;
    }
}

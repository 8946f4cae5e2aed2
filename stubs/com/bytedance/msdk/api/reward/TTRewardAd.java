package com.bytedance.msdk.api.reward;

import android.content.Context;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdSdk;

/**
 * Stand-in for the ad SDK's reward ad: loads, shows and is destroyed without real ads; showing a
 * loaded ad earns the reward at once.
 */
public class TTRewardAd {

    /** The ad created last, for a look at its state. */
    public static TTRewardAd last;

    private final String posId;
    public boolean loaded;
    public boolean shown;
    public boolean destroyed;

    public TTRewardAd(Context context, String posId) {
        this.posId = posId;
        last = this;
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        TTAdSdk.answerLoad(posId, error -> {
            if (destroyed) {
                return;
            }
            if (error == null) {
                loaded = true;
                callback.onRewardVideoAdLoad();
            } else {
                callback.onRewardVideoLoadFail(error);
            }
        });
    }

    public void showRewardAd(Context activity, TTRewardedAdListener listener) {
        if (loaded && !destroyed) {
            shown = true;
            listener.onRewardVerify();
        }
    }

    public void destroy() {
        destroyed = true;
    }
}

package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the ad SDK: the answer to a banner load.
 */
public interface TTBannerAdLoadCallback {
    void onBannerAdLoad();

    void onBannerAdLoadFail(AdError error);
}

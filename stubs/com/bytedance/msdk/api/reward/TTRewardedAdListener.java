package com.bytedance.msdk.api.reward;

/**
 * Stand-in for the ad SDK: told when a shown reward ad earns its reward.
 */
public interface TTRewardedAdListener {
    void onRewardVerify();
}

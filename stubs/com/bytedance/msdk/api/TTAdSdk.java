package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Stand-in for the ad SDK's entry: keeps the app id it was initialised with and answers ad loads.
 * It shows no real ads and makes no network calls.
 */
public class TTAdSdk {

    public static final int ERROR_NOT_INITIALIZED = 40001;
    public static final int ERROR_EMPTY_POSITION_ID = 40002;

    private static String appId;

    public static void init(Context context, String appId) {
        TTAdSdk.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }

    /**
     * Answers a load of [posId] on the main looper, after the caller has returned: null when the ad
     * loaded, else the error.
     */
    public static void answerLoad(String posId, Consumer<AdError> answer) {
        AdError error = null;
        if (appId == null || appId.isEmpty()) {
            error = new AdError(ERROR_NOT_INITIALIZED, "ad sdk not initialized");
        } else if (posId == null || posId.isEmpty()) {
            error = new AdError(ERROR_EMPTY_POSITION_ID, "empty position id");
        }
        AdError result = error;
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(result));
    }
}

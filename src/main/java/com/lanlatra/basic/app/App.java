/*
 * Stores itself in a static field at creation so code without a context can reach it, then starts
 * the skin system and the ad SDK.
 */
package com.lanlatra.basic.app;

import android.app.Application;

import ad.adapter.CsjAdSdk;
import app.skin.NightMode;

/**
 * 应用入口：清单里声明，由系统创建
 */
public class App extends Application {

    private static App instance;

    /**
     * The ad SDK that the app's screens load their ads through.
     */
    public CsjAdSdk adSdk;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null before this line, so nothing that calls it may run earlier.
        instance = this;
        NightMode.init(this);
        adSdk = new CsjAdSdk();
        adSdk.init();
    }
}

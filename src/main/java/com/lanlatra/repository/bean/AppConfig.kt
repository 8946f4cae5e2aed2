/*
 * Parses the bundled app_config.json with Gson into one shared config on the first getInstance
 * call, and exposes the ad slot entries inside it. AndroidAdConfig holds the SDK app id and one
 * AdInfo per slot, which is null when the file leaves that slot out. selectAdInfo lets a caller
 * pick a slot with a getter.
 */
package com.lanlatra.repository.bean

import com.google.gson.Gson
import com.lanlatra.basic.app.App

/**
 * The app's config, loaded once from the assets file app_config.json.
 */
class AppConfig {
    /**
     * Gson builds the object through the no-argument constructor, so a key missing from the file
     * keeps this default.
     */
    var adConfigs: AndroidAdConfig = AndroidAdConfig()

    fun selectAdInfo(getter: (AndroidAdConfig) -> AdInfo?): AdInfo? = getter(adConfigs)

    class AndroidAdConfig {
        var csjAdAppid: String = ""
        var bookShelfAd: AdInfo? = null
        var readPageBottomAd: AdInfo? = null
        var readPageAd: AdInfo? = null
        var readPage2Ad: AdInfo? = null
        var startFullScreenAd: AdInfo? = null
        var backTofrontAd: AdInfo? = null
        var bookDetailBannerAd: AdInfo? = null
        var readInterceptAd: AdInfo? = null
        var readingPageWatchingVideoUnlockSection: AdInfo? = null
        var downLoadAd: AdInfo? = null
        var readEndPageTopAd: AdInfo? = null
        var readEndPageSawAd: AdInfo? = null
        var listenToWatchAd: AdInfo? = null
        var watchVideoFreeTime: AdInfo? = null
        var homePageInterstitialAd: AdInfo? = null
    }

    /**
     * One ad slot: the SDK's position id.
     */
    class AdInfo {
        var posId: String = ""
    }

    companion object {
        private val loaded: AppConfig by lazy {
            // use closes the reader even when parsing throws. A failed parse leaves the lazy
            // uninitialised, so the next getInstance call tries again.
            App.getInstance().assets.open("app_config.json").reader().use {
                Gson().fromJson(it, AppConfig::class.java)
            }
        }

        @JvmStatic
        fun getInstance(): AppConfig = loaded
    }
}

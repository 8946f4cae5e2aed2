/*
 * Wires the CSJ ad provider into the shared SDK base. It registers each named ad slot against one
 * entry of the app config, starts the provider with the app id taken from that same config, and
 * supplies the Tt adapters for each ad format. Config is read only through getConfig, which reads
 * a lazy holder around AppConfig.getInstance, so loadAdSlots, initSdk and getCsjAdAppid all go
 * through the same holder. Each slot's entry is chosen by a private getter object that maps an
 * AndroidAdConfig to one of its nullable AdInfo fields. The getter itself, not its result, is
 * passed to selectAdInfo.
 */
package ad.adapter

import ad.common.util.LazyUtils
import com.lanlatra.basic.app.App
import com.lanlatra.repository.bean.AppConfig

class CsjAdSdk : BaseSdk() {
    /**
     * Slot keys do not always match config field names. For example, splash_page reads
     * startFullScreenAd, unlock_read_reward_video reads readInterceptAd and book_detail reads
     * bookDetailBannerAd, so trace a slot through its getter object below, not by its key.
     */
    override fun loadAdSlots() {
        val config = getConfig()
        registerAdSlot("index_bookshelf",config.selectAdInfo(BookShelfAdGetter))
        registerAdSlot("read_bottom",config.selectAdInfo(ReadPageBottomAdGetter))//阅读器底部广告
        registerAdSlot("read_page",config.selectAdInfo(ReadPageAdGetter))
        registerAdSlot("read_page2",config.selectAdInfo(ReadPage2AdGetter))
        registerAdSlot("splash_page",config.selectAdInfo(SplashPageAdGetter))
        registerAdSlot("back_to_front_splash_page",config.selectAdInfo(BackToFrontSplashAdGetter))
        registerAdSlot("book_detail",config.selectAdInfo(BookDetailAdGetter))
        registerAdSlot("unlock_read_reward_video",config.selectAdInfo(UnlockReadRewardAdGetter))
        registerAdSlot("readingPageWatchingVideoUnlockSection",config.selectAdInfo(ReadingPageUnlockAdGetter))
        registerAdSlot("download_reward_video",config.selectAdInfo(DownloadRewardAdGetter))
        registerAdSlot("read_end_top",config.selectAdInfo(ReadEndTopAdGetter))
        registerAdSlot("read_end_saw",config.selectAdInfo(ReadEndSawAdGetter))
        registerAdSlot("listen_reward_video",config.selectAdInfo(ListenRewardAdGetter))
        registerAdSlot("watch_video_free_time",config.selectAdInfo(WatchVideoFreeTimeAdGetter))
        registerAdSlot("home_page_interstitial_ad",config.selectAdInfo(HomePageInterstitialAdGetter))
    }

    override fun initSdk() {
        // The app id is read from config.adConfigs.csjAdAppid at call time, so the provider starts
        // with whatever id AppConfig holds at that moment.
        CsjInit.init(App.getInstance(), getCsjAdAppid())
    }

    /**
     * Full-screen slots get TtInterstitialAdapter, while createInterstitialAdapter returns
     * TtInterstitialAdapter2. Each adapter receives this SDK instance.
     */
    override fun createFullScreenAdapter(): BaseFullScreenAdapter {
        return TtInterstitialAdapter(this)
    }

    override fun createRewardAdapter(): BaseRewardAdapter {
        return TtRewardAdapter(this)
    }

    override fun createInterstitialAdapter(): BaseInterstitialAdapter {
        return TtInterstitialAdapter2(this)
    }

    override fun createBannerAdapter(): BaseBannerAdapter {
        return TtBannerAdapter(this)
    }

    fun getCsjAdAppid(): String = getConfig().adConfigs.csjAdAppid

    private object AppConfigLoader : () -> AppConfig {
        override fun invoke() = AppConfig.getInstance()
    }

    /**
     * AppConfigLoader is passed here rather than the result of AppConfig.getInstance(); getConfig
     * reads the result through the holder's value.
     */
    private val config = LazyUtils.createLazy(AppConfigLoader)
    fun getConfig() : AppConfig {
        return config.value
    }

    /**
     * Each getter object below returns one nullable AdInfo field of AndroidAdConfig, and a null
     * field is handed on to selectAdInfo unchanged.
     */
    private object DownloadRewardAdGetter : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo? {
        override fun invoke(config: AppConfig.AndroidAdConfig) = config.downLoadAd
    }

    private object ReadEndTopAdGetter : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo? {
        override fun invoke(config: AppConfig.AndroidAdConfig) = config.readEndPageTopAd
    }

    private object ReadEndSawAdGetter : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo? {
        override fun invoke(config: AppConfig.AndroidAdConfig) = config.readEndPageSawAd
    }

    private object ListenRewardAdGetter : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo? {
        override fun invoke(config: AppConfig.AndroidAdConfig) = config.listenToWatchAd
    }

    private object WatchVideoFreeTimeAdGetter : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo? {
        override fun invoke(config: AppConfig.AndroidAdConfig) = config.watchVideoFreeTime
    }

    private object HomePageInterstitialAdGetter : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo? {
        override fun invoke(config: AppConfig.AndroidAdConfig) = config.homePageInterstitialAd
    }

    private object BookShelfAdGetter : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo? {
        override fun invoke(config: AppConfig.AndroidAdConfig)= config.bookShelfAd
    }

    private object ReadPageBottomAdGetter : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo? {
        override fun invoke(config: AppConfig.AndroidAdConfig)= config.readPageBottomAd
    }


    private object ReadPageAdGetter : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo? {
        override fun invoke(config: AppConfig.AndroidAdConfig)= config.readPageAd
    }

    private object ReadPage2AdGetter : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo? {
        override fun invoke(config: AppConfig.AndroidAdConfig)= config.readPage2Ad
    }

    private object SplashPageAdGetter : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo? {
        override fun invoke(config: AppConfig.AndroidAdConfig)= config.startFullScreenAd
    }


    private object BackToFrontSplashAdGetter : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo? {
        override fun invoke(config: AppConfig.AndroidAdConfig)= config.backTofrontAd
    }

    private object BookDetailAdGetter : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo? {
        override fun invoke(config: AppConfig.AndroidAdConfig)= config.bookDetailBannerAd
    }

    private object UnlockReadRewardAdGetter : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo? {
        override fun invoke(config: AppConfig.AndroidAdConfig)= config.readInterceptAd
    }

    /**
     * Backs the camelCase key readingPageWatchingVideoUnlockSection, the only slot whose key
     * matches its field name exactly.
     */
    private object ReadingPageUnlockAdGetter : (AppConfig.AndroidAdConfig) -> AppConfig.AdInfo? {
        override fun invoke(config: AppConfig.AndroidAdConfig)= config.readingPageWatchingVideoUnlockSection
    }
}

/*
 * Holds one ad SDK's slot table and its four adapters. init runs initSdk and then loadAdSlots,
 * which subclasses implement by calling registerAdSlot, so getPosId answers null until the slots
 * are loaded. Each adapter comes from its factory method on first access, and the same instance is
 * returned after that, so the factory methods never run while the object is being constructed.
 */
package ad.adapter

import com.lanlatra.repository.bean.AppConfig

/**
 * One ad SDK: its slots by key and one adapter per ad kind. The constructor calls none of the
 * abstract methods; init() starts the SDK.
 */
abstract class BaseSdk {

    private val adSlots = HashMap<String, AppConfig.AdInfo>()

    val fullScreenAdapter: BaseFullScreenAdapter by lazy { createFullScreenAdapter() }
    val rewardAdapter: BaseRewardAdapter by lazy { createRewardAdapter() }
    val interstitialAdapter: BaseInterstitialAdapter by lazy { createInterstitialAdapter() }
    val bannerAdapter: BaseBannerAdapter by lazy { createBannerAdapter() }

    abstract fun loadAdSlots()

    abstract fun initSdk()

    abstract fun createFullScreenAdapter(): BaseFullScreenAdapter

    open fun createRewardAdapter(): BaseRewardAdapter = DefaultRewardAdapter(this)

    open fun createInterstitialAdapter(): BaseInterstitialAdapter = DefaultInterstitialAdapter(this)

    open fun createBannerAdapter(): BaseBannerAdapter = DefaultBannerAdapter(this)

    /**
     * A slot without an AdInfo is left out.
     */
    fun registerAdSlot(key: String, adInfo: AppConfig.AdInfo?) {
        if (adInfo != null) {
            // A second registration under the same key replaces the first.
            adSlots[key] = adInfo
        }
    }

    /**
     * The position id of the slot registered under [key], or null.
     */
    fun getPosId(key: String): String? = adSlots[key]?.posId

    fun init() {
        initSdk()
        loadAdSlots()
    }
}

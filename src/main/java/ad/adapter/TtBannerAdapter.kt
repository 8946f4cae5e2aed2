/*
 * Loads a banner through the ad SDK into a caller's container. loadAd creates the SDK banner for
 * the position id, starts loading with a default AdSlot, and hands back a handle that destroys it.
 * The callback later either adds the banner view to the container and then reports success, or
 * copies the SDK error's code and message into an AdLoadError.
 */
package ad.adapter

import android.view.ViewGroup
import ad.common.util.AdHandle
import ad.common.util.HandleFactory
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.AdSlot
import com.bytedance.msdk.api.banner.TTBannerAdLoadCallback
import com.bytedance.msdk.api.banner.TTBannerViewAd

class TtBannerAdapter(sdk: BaseSdk) : BaseBannerAdapter(sdk) {

    override fun loadAd(posId: String, container: ViewGroup, listener: BannerListener): AdHandle {
        val ad = TTBannerViewAd(container.context, posId)
        ad.loadAd(AdSlot.Builder().build(), AdLoadCallback(listener, ad, container))
        // Returned at once, before any load callback; running the handle destroys the ad object.
        return HandleFactory.create { ad.destroy() }
    }

    /**
     * Adds the loaded ad's view to the container before telling the listener.
     */
    private class AdLoadCallback(
        private val listener: BannerListener,
        private val ad: TTBannerViewAd,
        private val container: ViewGroup
    ) : TTBannerAdLoadCallback {

        override fun onBannerAdLoad() {
            container.addView(ad.bannerView)
            listener.onAdLoaded()
        }

        override fun onBannerAdLoadFail(error: AdError) {
            listener.onAdLoadFailed(AdLoadError(error.code, error.message))
        }
    }
}

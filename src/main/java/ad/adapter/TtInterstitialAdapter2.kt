/*
 * Loads an interstitial through the ad SDK and reports it as a FullScreenAd. loadAd builds the SDK
 * ad with a default AdSlot and returns a handle that destroys it. On load, the callback gives the
 * listener a FullScreenAd whose show displays that same ad object with the context that was passed
 * to loadAd. The critical flag is not read here.
 */
package ad.adapter

import android.content.Context
import ad.common.util.AdHandle
import ad.common.util.HandleFactory
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.AdSlot
import com.bytedance.msdk.api.interstitial.TTInterstitialAd
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback

class TtInterstitialAdapter2(sdk: BaseSdk) : BaseInterstitialAdapter(sdk) {

    override fun loadAd(
        context: Context,
        posId: String,
        critical: Boolean,
        listener: InterstitialListener
    ): AdHandle {
        val ad = TTInterstitialAd(context, posId)
        ad.loadAd(AdSlot.Builder().build(), AdLoadCallback(listener, ad, context))
        // Returned at once, before any load callback; running the handle destroys the ad object.
        return HandleFactory.create { ad.destroy() }
    }

    private class AdLoadCallback(
        private val listener: InterstitialListener,
        private val ad: TTInterstitialAd,
        private val context: Context
    ) : TTInterstitialAdLoadCallback {

        override fun onInterstitialLoad() {
            listener.onAdLoaded(object : FullScreenAd {
                override fun show() {
                    ad.showAd(context)
                }
            })
        }

        /**
         * The SDK error's code and message are copied unchanged into the AdLoadError.
         */
        override fun onInterstitialLoadFail(error: AdError) {
            listener.onAdLoadFailed(AdLoadError(error.code, error.message))
        }
    }
}

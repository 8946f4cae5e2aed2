/*
 * Fallback interstitial adapter: loadAd ignores every argument, including critical, returns null
 * and never calls the listener.
 */
package ad.adapter

import android.content.Context
import ad.common.util.AdHandle

class DefaultInterstitialAdapter(sdk: BaseSdk) : BaseInterstitialAdapter(sdk) {
    override fun loadAd(
        context: Context,
        posId: String,
        critical: Boolean,
        listener: InterstitialListener
    ): AdHandle? {
        return null
    }
}

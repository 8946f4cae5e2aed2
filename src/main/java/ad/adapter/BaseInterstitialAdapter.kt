/*
 * Contract for loading an interstitial with a critical flag; the returned handle may be null.
 */
package ad.adapter

import android.content.Context
import ad.common.util.AdHandle

abstract class BaseInterstitialAdapter(val sdk: BaseSdk) {
    abstract fun loadAd(context: Context, posId: String, critical: Boolean, listener: InterstitialListener): AdHandle?
}

/*
 * Contract for loading a banner into a container; the returned handle may be null.
 */
package ad.adapter

import android.view.ViewGroup
import ad.common.util.AdHandle

abstract class BaseBannerAdapter(val sdk: BaseSdk) {
    abstract fun loadAd(posId: String, container: ViewGroup, listener: BannerListener): AdHandle?
}

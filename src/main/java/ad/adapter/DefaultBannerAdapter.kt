/*
 * Fallback banner adapter that never loads anything: loadAd always returns null and never calls
 * the listener.
 */
package ad.adapter

import android.view.ViewGroup
import ad.common.util.AdHandle

class DefaultBannerAdapter(sdk:BaseSdk) : BaseBannerAdapter(sdk) {
    override fun loadAd(
        posId: String,
        container: ViewGroup,
        listener: BannerListener
    ): AdHandle? {
        return null
    }
}

/*
 * Fallback reward adapter: createAd always returns null and loadAd does nothing, so a
 * RewardListener passed to either is never called.
 */
package ad.adapter

import android.content.Context
import ad.common.util.FullScreenHandle

class DefaultRewardAdapter(sdk: BaseSdk) : BaseRewardAdapter(sdk) {
    override fun createAd(
        posId: String?,
        type: Int,
        activity: Context,
        listener: RewardListener?
    ): FullScreenHandle? {
        return null
    }

    override fun loadAd(posId: String?, type: Int, context: Context?, listener: RewardListener?) {

    }
}

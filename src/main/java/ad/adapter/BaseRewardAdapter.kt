/*
 * Contract for rewarded ads: createAd loads and returns a handle that may be null, while loadAd
 * loads without returning one.
 */
package ad.adapter

import android.content.Context
import ad.common.util.FullScreenHandle

abstract class BaseRewardAdapter(val sdk: BaseSdk) {
    abstract fun createAd(posId: String?, type: Int, activity: Context, listener: RewardListener?): FullScreenHandle?

    abstract fun loadAd(posId: String?, type: Int, context: Context?, listener: RewardListener?)
}

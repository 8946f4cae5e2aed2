/*
 * Loads rewarded video ads through the ad SDK. createAd builds the SDK ad, starts loading with a
 * default AdSlot and returns a handle that destroys it; loadAd does the same but drops the handle.
 * One callback object serves as both load callback and playback listener. Once the ad loads, that
 * object hands out a FullScreenAd whose show plays the ad with itself as the listener.
 */
package ad.adapter

import android.content.Context
import ad.common.util.FullScreenHandle
import ad.common.util.HandleFactory
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.AdSlot
import com.bytedance.msdk.api.reward.TTRewardAd
import com.bytedance.msdk.api.reward.TTRewardedAdListener
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback
import com.lanlatra.basic.app.App

class TtRewardAdapter(sdk: BaseSdk) : BaseRewardAdapter(sdk) {

    override fun createAd(
        posId: String?,
        type: Int,
        activity: Context,
        listener: RewardListener?
    ): FullScreenHandle {
        val ad = TTRewardAd(activity, posId)
        ad.loadRewardAd(AdSlot.Builder().build(), AdLoadCallback(listener, ad, activity))
        // Returned at once, before any load callback; running the handle destroys the ad object.
        return HandleFactory.create { ad.destroy() }
    }

    /**
     * Loads without a handle; without a context the ad loads with the application.
     */
    override fun loadAd(posId: String?, type: Int, context: Context?, listener: RewardListener?) {
        createAd(posId, type, context ?: App.getInstance(), listener)
    }

    private class AdLoadCallback(
        private val listener: RewardListener?,
        private val ad: TTRewardAd,
        private val activity: Context
    ) : TTRewardedAdLoadCallback, TTRewardedAdListener {

        /**
         * With a null listener the ad still loads, and every callback is dropped.
         */
        override fun onRewardVideoAdLoad() {
            listener?.onAdLoaded(object : FullScreenAd {
                override fun show() {
                    // Passing this callback, rather than a new listener, is what routes the SDK's
                    // onRewardVerify back to the same RewardListener as onRewarded.
                    ad.showRewardAd(activity, this@AdLoadCallback)
                }
            })
        }

        override fun onRewardVideoLoadFail(error: AdError) {
            listener?.onAdLoadFailed(AdLoadError(error.code, error.message))
        }

        override fun onRewardVerify() {
            listener?.onRewarded()
        }
    }
}

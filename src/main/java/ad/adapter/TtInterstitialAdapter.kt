/*
 * Loads a full-screen ad through the bytedance msdk TTInterstitialAd in two steps. loadAd returns
 * a destroy handle at once, and the listener later gets either a showable FullScreenAd or an
 * AdLoadError. Nothing is shown until the caller invokes show on the delivered ad.
 */
package ad.adapter

import android.app.Activity
import ad.common.util.DimenUtils
import ad.common.util.FullScreenHandle
import ad.common.util.HandleFactory
import ad.common.util.ScreenUtils
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.AdSlot
import com.bytedance.msdk.api.interstitial.TTInterstitialAd
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback
import kotlin.math.min

class TtInterstitialAdapter(sdk: BaseSdk) : BaseFullScreenAdapter(sdk) {

    override fun loadAd(
        activity: Activity,
        posId: String?,
        listener: FullScreenListener?
    ): FullScreenHandle {
        val ad = TTInterstitialAd(activity, posId)
        // The min of width and height gives the same width in portrait and landscape. For example,
        // a shorter side of 360 dp gives 0.7 × 360 = 252 dp, and 411 dp gives 287.7, which toInt
        // truncates to 287.
        val screenWidthDp = DimenUtils.pxToDp(
            activity,
            min(ScreenUtils.screenWidth(activity), ScreenUtils.screenHeight(activity)).toFloat()
        )
        // 广告宽度取屏幕较短边的 70%
        val adWidth = 0.7f * screenWidthDp

        //创建全屏广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setAdStyleType(1)
            .setImageAdSize(
                adWidth.toInt(), 0//dp
            )
            .build()
        //请求广告
        ad.loadAd(
            adSlot,
            AdLoadCallback(
                listener,
                ad,
                activity
            )
        )
        // The handle is returned before the load callback fires. Running it destroys the ad
        // whether or not the ad has loaded.
        return HandleFactory.create(DestroyRunnable(ad))
    }

    private class AdLoadCallback(
        private val listener: FullScreenListener?,
        private val ad: TTInterstitialAd,
        private val activity: Activity
    ) :
        TTInterstitialAdLoadCallback {

        override fun onInterstitialLoad() {
            // Showing is deferred, and it uses the activity captured when loadAd was called.
            listener?.onAdLoaded(object : FullScreenAd {
                override fun show() {
                    ad.showAd(activity)
                }
            })
        }

        override fun onInterstitialLoadFail(error: AdError) {
            listener?.onAdLoadFailed(AdLoadError(error.code, error.message))
        }
    }

    private class DestroyRunnable(val ad: TTInterstitialAd) : Runnable {
        override fun run() {
            ad.destroy()
        }
    }
}

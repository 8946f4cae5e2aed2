/*
 * Callbacks through which adapters report loads: full-screen listeners get a FullScreenAd to show
 * or an AdLoadError, and banner listeners get only success or an error.
 */
package ad.adapter

class AdLoadError(val code: Int, val message: String?)

/**
 * A loaded full-screen ad.
 */
interface FullScreenAd {
    fun show()
}

interface FullScreenListener {
    fun onAdLoaded(ad: FullScreenAd)

    fun onAdLoadFailed(error: AdLoadError)
}

interface RewardListener : FullScreenListener {
    fun onRewarded()
}

interface InterstitialListener : FullScreenListener

interface BannerListener {
    fun onAdLoaded()

    fun onAdLoadFailed(error: AdLoadError)
}

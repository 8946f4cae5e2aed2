/*
 * Contract for loading a full-screen ad; the returned handle is never null, while posId and
 * listener may be.
 */
package ad.adapter

import android.app.Activity
import ad.common.util.FullScreenHandle

abstract class BaseFullScreenAdapter(val sdk: BaseSdk) {
    abstract fun loadAd(activity: Activity, posId: String?, listener: FullScreenListener?): FullScreenHandle
}

/*
 * Starts the ad SDK by passing the application and the app id to TTAdSdk.init.
 */
package ad.adapter

import android.app.Application
import com.bytedance.msdk.api.TTAdSdk

object CsjInit {
    fun init(application: Application, appId: String) {
        TTAdSdk.init(application, appId)
    }
}

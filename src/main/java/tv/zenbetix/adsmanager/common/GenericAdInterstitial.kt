/*
 * Base for interstitial ads that adds a readiness query. A callback is kept in callback2 only when
 * it is an InterstitialCallback; any other value stores null.
 */
package tv.zenbetix.adsmanager.common

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import unnamed.AdCallback
import unnamed.InterstitialCallback

abstract class GenericAdInterstitial(
        context: Context, lifecycleOwner: LifecycleOwner
) : GenericAd(context, lifecycleOwner) {
    var callback2: AdCallback? = null

    abstract fun isReady(): Boolean

    override fun setCallback(callback: AdCallback?) {
        callback2 = (callback as? InterstitialCallback)?.let {
            callback
        }
    }
}

/*
 * Base for rewarded ads. The final setCallback stores only a RewardCallback, in rewardCallback,
 * and stores null for anything else.
 */
package tv.zenbetix.adsmanager.common

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import unnamed.AdCallback
import unnamed.RewardCallback

abstract class GenericAdReward(
     context: Context,  lifecycleOwner: LifecycleOwner
) : GenericAdInterstitial(context, lifecycleOwner) {
    var rewardCallback: AdCallback? = null

    final override fun setCallback(callback: AdCallback?) {
        rewardCallback = (callback as? RewardCallback)?.let {
            callback
        }
    }
}

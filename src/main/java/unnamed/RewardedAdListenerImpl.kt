package unnamed

import tv.zenbetix.adsmanager.common.GenericAdReward

/** Reports a rewarded ad's load outcome to the rewarded ad's callback. */
class RewardedAdListenerImpl(private val ad: GenericAdReward) {
    fun onAdLoaded() {
        ad.rewardCallback?.onAdLoadSuccess(null)
    }

    fun onAdFailedToLoad(errorMessage: String) {
        ad.rewardCallback?.onAdLoadFailure(errorMessage)
    }
}

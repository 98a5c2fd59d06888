/*
 * Keeps one rewarded ad at a time: showGoogleAd creates and loads it and relays the outcome to the
 * listener, canShow needs it loaded and an activity reachable, show displays it, and destroy drops
 * the reference so canShow turns false.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import tv.zenbetix.adsmanager.pubmatic.PubMaticRewardView

/**
 * Loads a rewarded ad's winning bid through Google Ad Manager and shows it in the activity of
 * [lifecycleOwner] (an activity, or a fragment's activity) once it is loaded.
 */
internal class RewardedTrackerData(
    private val lifecycleOwner: LifecycleOwner,
    private val ad: PubMaticRewardView,
    private val context: Context,
) {
    private var rewardedAd: RewardedAd? = null

    fun callbackListener(): RewardedAdListenerImpl = RewardedAdListenerImpl(ad)

    fun showGoogleAd(request: PublisherAdRequest, listener: RewardedAdListenerImpl) {
        // A new ad replaces any earlier one, so only the latest request can be shown.
        val rewardedAd = RewardedAd(context, ad.dfpAdUnitId)
        this.rewardedAd = rewardedAd
        rewardedAd.loadAd(request, object : RewardedAdLoadCallback() {
            override fun onRewardedAdLoaded() = listener.onAdLoaded()

            // The failure message is the GAM prefix and the numeric code, so code 3 gives "GAM:3".
            override fun onRewardedAdFailedToLoad(errorCode: Int) = listener.onAdFailedToLoad("GAM:$errorCode")
        })
    }

    fun canShow(): Boolean = rewardedAd?.isLoaded == true && activity() != null

    fun show() {
        val activity = activity() ?: return
        rewardedAd?.show(activity, object : RewardedAdCallback() {
            // The earned reward is not passed on anywhere.
            override fun onUserEarnedReward(reward: RewardItem) = Unit
        })
    }

    fun destroy() {
        rewardedAd = null
    }

    /**
     * An owner that is neither an activity nor a fragment, or a fragment detached from its
     * activity, gives null, so show returns without showing.
     */
    private fun activity(): Activity? =
        lifecycleOwner as? Activity ?: (lifecycleOwner as? Fragment)?.activity
}

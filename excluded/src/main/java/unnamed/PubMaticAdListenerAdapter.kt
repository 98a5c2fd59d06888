/*
 * Translates ad server callbacks into calls on the session it wraps, picking a branch by type and
 * casting adSession to match. Failures become deliverError calls, while openings and closings go
 * to static notify methods on the session's view. When the session has no view handle, those
 * callbacks do nothing.
 */
package unnamed

/**
 * Forwards PubMatic ad events to the owning ad session: type 0 serves a banner or
 * interstitial session, any other type a rewarded session.
 */
class PubMaticAdListenerAdapter(@JvmField val adSession: AdSession, @JvmField var type: Int) : AdEventHandler() {

    /**
     * The secondary constructors tie type to the session's class; with the primary one, a type
     * that disagrees with adSession makes each callback's cast throw ClassCastException.
     */
    constructor(bannerAdSession: BannerAdSession) : this(bannerAdSession, 0)

    constructor(rewardedAdSession: RewardedAdSession) : this(rewardedAdSession, 1)

    /**
     * Both branches deliver with false as the second argument; the banner branch keeps only the
     * raw message and uses code 1009.
     */
    override fun onAdFailed(error: AdServerError) {
        when (type) {
            0 -> {
                (adSession as BannerAdSession).deliverError(
                    AdError(
                        1009,
                        error.message
                    ), false
                )
            }
            else -> {
                // For example, code 2 with message timeout becomes "Ad Server Error(2) - timeout"
                // with code 2002, while code 7 maps to 1006.
                val errorMsg = "Ad Server Error(${error.code}) - ${error.message}"
                val errorCode: Int = when (error.code) {
                    1 -> 2001
                    2 -> 2002
                    else -> 1006
                }
                (adSession as RewardedAdSession).deliverError(AdError(errorCode, errorMsg), false)
            }
        }
    }

    /**
     * Loads are not forwarded; in this class only failures reach deliverError.
     */
    override fun onAdLoaded() {}

    override fun onAdOpened() {
        when (type) {
            0 -> {
                val viewHandle = (adSession as BannerAdSession).viewHandle
                if (viewHandle != null) {
                    // The handle's kind picks the view's class: 13 means a PubMaticBannerView and
                    // any other kind a PubMaticInterstitialView, and the cast throws if the view
                    // is of another class.
                    when (viewHandle.kind) {
                        13 -> {
                            val bannerView = viewHandle.view as PubMaticBannerView
                            if (bannerView.listener != null) {
                                // the listener is not notified of openings
                            }
                        }
                        else -> PubMaticInterstitialView.notifyOpened(viewHandle.view as PubMaticInterstitialView)
                    }
                }
            }
            else -> {
                // The rewarded handle is cast to PubMaticRewardView without checking its kind.
                val rewardHandle = (adSession as RewardedAdSession).viewHandle
                if (rewardHandle != null) {
                    PubMaticRewardView.notifyOpened(rewardHandle.view as PubMaticRewardView)
                }
            }
        }
    }

    /**
     * Follows the same routing as onAdOpened, calling the notifyClosed counterparts on the same
     * views.
     */
    override fun onAdClosed() {
        when (type) {
            0 -> {
                val viewHandle = (adSession as BannerAdSession).viewHandle
                if (viewHandle != null) {
                    when (viewHandle.kind) {
                        13 -> {
                            val bannerView = viewHandle.view as PubMaticBannerView
                            if (bannerView.listener != null) {
                                // the listener is not notified of closings
                            }
                        }
                        else -> PubMaticInterstitialView.notifyClosed(viewHandle.view as PubMaticInterstitialView)
                    }
                }
            }
            else -> {
                val rewardHandle = (adSession as RewardedAdSession).viewHandle
                if (rewardHandle != null) {
                    PubMaticRewardView.notifyClosed(rewardHandle.view as PubMaticRewardView)
                }
            }
        }
    }

    /**
     * Clicks only look up and cast the view; no static notify method is called for any session
     * type, so a view of the wrong class still throws.
     */
    override fun onAdClicked() {
        when (type) {
            0 -> {
                val viewHandle = (adSession as BannerAdSession).viewHandle
                if (viewHandle != null) {
                    when (viewHandle.kind) {
                        13 -> {
                            val bannerView = viewHandle.view as PubMaticBannerView
                            if (bannerView.listener != null) {
                                // the listener is not notified of clicks
                            }
                        }
                        else -> {
                            val interstitialView = viewHandle.view as PubMaticInterstitialView
                            if (interstitialView.listener != null) {
                                // the listener is not notified of clicks
                            }
                        }
                    }
                }
            }
            else -> {
                val rewardHandle = (adSession as RewardedAdSession).viewHandle
                if (rewardHandle != null) {
                    val rewardView = rewardHandle.view as PubMaticRewardView
                    if (rewardView.listener != null) {
                        // the listener is not notified of clicks
                    }
                }
            }
        }
    }
}

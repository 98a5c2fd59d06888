package unnamed

/** Told by [AdsManager.showInterstitial] why no interstitial could be shown. */
interface InterstitialListener {
    fun onError(message: String)
}

package unnamed

/** The callback of an interstitial ad: the load outcome of [AdCallback], then display and close. */
interface InterstitialCallback : AdCallback {
    fun onAdDisplayed()

    fun onAdOpenFailed(errorMessage: String?)

    fun onAdClosed()
}

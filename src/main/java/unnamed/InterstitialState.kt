package unnamed

/** What became of the interstitial shown on the splash screen. */
enum class InterstitialState {
    DISPLAYED,
    ERROR,
    CLOSED,
}

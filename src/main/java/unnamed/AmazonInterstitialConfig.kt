package unnamed

/** The Amazon slot an interstitial or rewarded bid is asked for. */
class AmazonInterstitialConfig(val slotUUID: String)

package unnamed

/** The player's "ad_complete" event: an ad played to its end. */
class AdCompleteEvent : AdEvent("ad_complete")

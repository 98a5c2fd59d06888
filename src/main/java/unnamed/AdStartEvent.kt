package unnamed

/** The player's "ad_start" event: an ad began playing. */
class AdStartEvent : AdEvent("ad_start")

package unnamed

/** The player's "playing" event. */
class PlayingEvent : AdEvent("playing")

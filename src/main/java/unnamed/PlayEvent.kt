package unnamed

/** The player's "play" event. */
class PlayEvent : AdEvent("play")

package unnamed

/** The player's "pause" event. */
class PauseEvent : AdEvent("pause")

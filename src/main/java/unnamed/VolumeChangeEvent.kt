package unnamed

/** The player's "volumechange" event; its payload holds the new state, such as "muted=false". */
class VolumeChangeEvent(payload: String?) : AdEvent("volumechange", payload)

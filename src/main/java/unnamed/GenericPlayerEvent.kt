package unnamed

/** A player event that has no class of its own, by its name, with its payload. */
class GenericPlayerEvent(name: String, payload: String?) : AdEvent(name, payload)

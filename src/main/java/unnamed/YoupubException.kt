package unnamed

/** Thrown when the video player is set up in a host it cannot work with. */
class YoupubException(message: String, val code: Int) : RuntimeException(message)

package unnamed

/** Reading time tracking that runs while the reader is in front. */
interface ReadingTracker {
    fun startTracking()
    fun stopTracking()
}

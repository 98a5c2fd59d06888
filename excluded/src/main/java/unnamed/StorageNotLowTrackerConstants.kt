package unnamed

object StorageNotLowTrackerConstants {
    @JvmField
    val DEFAULT_VALUE = 0

    init {
        // The tag is built here but its value is not kept.
        WorkLogger.tagWithPrefix("StorageNotLowTracker")
    }
}

package unnamed
import androidx.work.Logger as WorkLogger

object StorageNotLowTrackerConstants {
    @JvmField
    val DEFAULT_VALUE = 0

    init {
        // The tag is built here but its value is not kept.
        WorkLogger.tagWithPrefix("StorageNotLowTracker")
    }
}

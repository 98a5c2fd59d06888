package unnamed
import androidx.work.Logger

object StorageNotLowTrackerConstants {
    @JvmField
    val DEFAULT_VALUE = 0

    init {
        // The tag is built here but its value is not kept.
        Logger.tagWithPrefix("StorageNotLowTracker")
    }
}

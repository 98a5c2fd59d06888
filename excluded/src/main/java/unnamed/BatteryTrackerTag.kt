package unnamed

abstract class BatteryTrackerTag {
    companion object {
        /**
         * Log tag, built once with the logger's shared prefix.
         */
        @JvmField
        val TAG: String = Logger5.tagWithPrefix("BatteryChrgTracker")
    }
}

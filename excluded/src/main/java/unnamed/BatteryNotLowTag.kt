package unnamed

abstract class BatteryNotLowTag {
    companion object {
        /**
         * The tag gets the logger's shared prefix.
         */
        val TAG: String = WorkLogger.tagWithPrefix("BatteryNotLowTracker")
    }
}

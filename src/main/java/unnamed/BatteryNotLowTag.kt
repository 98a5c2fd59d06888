package unnamed

import androidx.work.Logger as WorkLogger

abstract class BatteryNotLowTag {
    companion object {
        /**
         * The tag gets the logger's shared prefix.
         */
        val TAG: String = WorkLogger.tagWithPrefix("BatteryNotLowTracker")
    }
}

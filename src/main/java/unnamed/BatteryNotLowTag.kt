/*
 * Holds a shared log tag built with WorkManager's prefixed-tag helper.
 */
package unnamed

import androidx.work.Logger

abstract class BatteryNotLowTag {
    companion object {
        val TAG: String = Logger.tagWithPrefix("BatteryNotLowTracker")
    }
}

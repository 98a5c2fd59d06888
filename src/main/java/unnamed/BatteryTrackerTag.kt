/*
 * Exposes one log tag, built once through WorkManager's Logger prefixing.
 */
package unnamed

import androidx.work.Logger

abstract class BatteryTrackerTag {
    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("BatteryChrgTracker")
    }
}

/*
 * Decides, for one of five constraint kinds fixed at construction, whether a work spec is
 * constrained and whether a tracked value keeps the work blocked. The kind picks both the spec
 * field that isConstrained checks and how evaluateValue reads the tracker's value: as a network
 * state for kinds 2 and 3, as a boolean otherwise.
 */
package unnamed

import android.os.Build
import androidx.work.impl.constraints.NetworkState

class WorkConstraintController : ConstraintController {
    val kind: Int

    constructor(tracker: ConstraintTracker) : super(tracker) {
        this.kind = 1
    }

    constructor(tracker: Tracker, kind: Int) : super(tracker) {
        this.kind = kind
    }

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        val kind: Int = this.kind
        // Kind 1 checks storage, 2 a connected network, 3 an unmetered one, 0 battery, and any
        // other value charging.
        if (kind != 1) {
            if (kind != 2) {
                if (kind != 3) {
                    if (kind != 0) {
                        return workSpec.constraints.requiresCharging
                    }
                    return workSpec.constraints.requiresBatteryNotLow
                }
                val networkType: NetworkType = workSpec.constraints.requiredNetworkType
                // True for UNMETERED, or for TEMPORARILY_UNMETERED on API 30 and up.
                return !(networkType != NetworkType.UNMETERED && (Build.VERSION.SDK_INT < 30 || networkType != NetworkType.TEMPORARILY_UNMETERED))
            }
            return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
        }
        return workSpec.constraints.requiresStorageNotLow
    }

    override fun evaluateValue(value: Any): Boolean {
        val kind: Int = this.kind
        if (kind == 2 || kind == 3) {
            return matchesNetwork(value as NetworkState)
        }
        val n = value as Boolean
        // Blocked when the tracked condition is false.
        return !n
    }

    fun matchesNetwork(value: NetworkState): Boolean {
        // Non-2 kinds are blocked unless connected and unmetered; kind 2 is blocked without a
        // connection, and from API 26 also without validation.
        if (kind != 2) {
            return !(value.isConnected && !value.isMetered)
        }
        return !(if (Build.VERSION.SDK_INT >= 26) value.isConnected && value.isValidated else value.isConnected)
    }
}

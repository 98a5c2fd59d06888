/*
 * A session target that switches the Batch SDK on and off, keeping the shared enabled flag in step
 * with the SDK's opt-out state.
 */
package unnamed

import android.content.Context
import com.batch.android.Batch

class BatchTrackingProvider(val context: Context) : SessionTarget(
    vendorIds = arrayOf(
        "5ec4619b02c9f05f0618f076",
        "5f6d4b8d431f2cb1c78bafa8"
    )
) {
    override fun enable() {
        AnalyticsHelper.logVerbose("enable TrackingProvider $this")
        state.enabled = true
        // Batch is opted in only when it is currently opted out, so calling enable again leaves it
        // unchanged.
        if (Batch.isOptedOut(context)) { Batch.optIn(context) }
    }

    override fun disable() {
        state.enabled = false
        AnalyticsHelper.logVerbose("disable TrackingProvider $this")
        // Likewise, opt-out is called only while Batch is still opted in.
        if (!Batch.isOptedOut(context)) {
            Batch.optOut(context)
        }
    }

    override fun toString(): String {
        return "Batch"
    }
}

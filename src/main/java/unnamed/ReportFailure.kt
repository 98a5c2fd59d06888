package unnamed

import android.util.Log

/** Logs a step of a sign-in flow that failed. */
internal fun reportFailure(step: String) {
    Log.w("Connector", "Failed: $step")
}

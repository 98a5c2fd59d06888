/*
 * Receives one analytics event as a name with its Bundle of parameters.
 */
package unnamed

import android.os.Bundle

interface AnalyticsEventHandler {
    fun logAnalyticsEvent(bundle: Bundle, name: String)
}

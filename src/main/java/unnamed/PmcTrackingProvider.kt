package unnamed

import android.app.Activity
import tracking.analytics.core.Tracker

/**
 * The tracking provider that NetworkModule hands the account SDK (first of its TrackingConfig):
 * the SDK's screens, and its connectors' logins and sign-ups, are tracked by the app's analytics
 * tracker of the activity showing them.
 */
class PmcTrackingProvider(val config: PmcConfig) : ClientConfig, ConnectorTracker {
    /** The profile offers its newsletter step (ProfileStep.Newsletter). */
    override val newslettersEnabled: Boolean = true

    override fun trackScreen(event: ScreenEvent) {
        Tracker.trackScreen(event)
    }

    override fun trackLogin(activity: Activity, method: String) {
        Tracker.trackEvent(ScreenEvent(null, null, null, activity), "account", "login", method, null)
    }

    override fun trackSignUp(activity: Activity, method: String) {
        Tracker.trackEvent(ScreenEvent(null, null, null, activity), "account", "sign_up", method, null)
    }
}

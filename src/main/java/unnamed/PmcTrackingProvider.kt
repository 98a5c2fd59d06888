package unnamed

import tracking.analytics.core.Tracker

/**
 * The tracking provider that NetworkModule hands the account SDK (first of its TrackingConfig):
 * the SDK's screens are tracked by the app's analytics tracker of the activity showing them.
 */
class PmcTrackingProvider(val config: PmcConfig) : ClientConfig {
    /** The profile offers its newsletter step (ProfileStep.Newsletter). */
    override val newslettersEnabled: Boolean = true

    override fun trackScreen(event: ScreenEvent) {
        Tracker.trackScreen(event)
    }
}

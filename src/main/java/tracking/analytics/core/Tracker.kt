package tracking.analytics.core

import unnamed.AnalyticsTracker
import unnamed.BaseActivity
import unnamed.ScreenEvent

/**
 * The other version's static tracker: it hands each screen or event to the app's analytics
 * tracker of the screen it was made on, once the screen has been given one.
 */
object Tracker {

    @JvmStatic
    fun trackScreen(screen: ScreenEvent) {
        trackerOf(screen)?.trackScreen(screen)
    }

    @JvmStatic
    fun track(screen: ScreenEvent) = trackScreen(screen)

    @JvmStatic
    fun trackEvent(screen: ScreenEvent, section: String, category: String, action: String, label: String?) {
        trackerOf(screen)?.trackEvent(category, action, label ?: section, null)
    }

    private fun trackerOf(screen: ScreenEvent): AnalyticsTracker? {
        val activity = screen.contextReference()?.get() as? BaseActivity ?: return null
        return try {
            activity.appScope
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
    }
}

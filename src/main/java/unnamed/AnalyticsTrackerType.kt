/*
 * Declares the analytics calls that screens make: screen views, custom events, reader actions and
 * user data. What is sent depends on the implementing tracker.
 */
package unnamed

import android.content.Context

/** The app's analytics: screens, events and the user they are recorded for. */
interface AnalyticsTracker {
    fun trackScreen(context: ScreenEvent)

    fun setUserAttribute(userAttribute: UserAttribute)

    fun setPageHitId(pageHitId: String)

    fun trackContactScreen(context: Context)

    /**
     * value may be null for an event without one.
     */
    fun trackEvent(eventCategory: String, eventAction: String, eventLabel: String, value: String?)

    fun trackPrivacyScreen(context: Context)

    fun trackCguScreen(context: Context)

    fun trackCmpScreen(context: Context)

    fun setUser(webId: String?, userId: String?, firstName: String?, isLogged: Boolean)

    fun track(event: ReaderAction)
}

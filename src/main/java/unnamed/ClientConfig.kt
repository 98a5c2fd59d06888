package unnamed

import android.app.Activity

/**
 * The tracking provider the host app hands the account SDK (first of its tracking config), as the
 * SDK's screens reach it through [ServiceHolder.clientConfig].
 */
interface ClientConfig {
    /** Whether the account screens offer the newsletter settings. */
    val newslettersEnabled: Boolean

    fun trackScreen(event: ScreenEvent)

    /** A page view of an account screen: only its name and the activity showing it. */
    fun trackPage(activity: Activity, page: String) {
        trackScreen(ScreenEvent(page, null, null, activity))
    }
}

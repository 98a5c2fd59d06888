/*
 * Turns URIs whose host is "offer" and whose first path segment is "push_app" into a VIEW intent
 * for a fixed subscriptions deep link. Every other URI, and every call to resolveUnhandled, yields
 * null.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

class OfferUriHandler : UriHandler {

    override fun resolve(context: Context, uri: Uri): Intent? {
        if (uri.host != HOST) return null

        val firstSegment = uri.pathSegments.firstOrNull()
        val placement = SubscriptionOrigin.HOME_HEADER
        val hasDescription = firstSegment == PUSH_APP_PATH
        if (hasDescription) {
            return Intent(Intent.ACTION_VIEW, DEEPLINK_URI)
        }

        return null
    }

    override fun resolveUnhandled(context: Context, uri: Uri): Intent? = null

    companion object {
        private const val HOST = "offer"
        private const val PUSH_APP_PATH = "push_app"

        /**
         * Uses PUSH_APP_PATH as the placementId query value.
         */
        private val DEEPLINK_URI = Uri.parse("avengers://subscriptions?placementId=$PUSH_APP_PATH")
    }
}

/*
 * Builds NavigationHelper over the app's own AppConfig and a set of UriHandlers, and checks which
 * deep links and notification URIs become intents. The tests show OfferUriHandler resolving its
 * offer link. Other links reach the handlers' resolveUnhandled, and give null when no handler
 * returns an intent there.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NavigationHelperTest {

    private val context = RuntimeEnvironment.getApplication()
    private val brand = AppConfig(context, ClientInfo())
    /**
     * The first scheme the brand config declares, used to build links the helper treats as the
     * app's own.
     */
    private val scheme = brand.schemes[0]

    /** Takes web links by their path, as the app's default handler does for notification content. */
    private val webLinks = object : UriHandler {
        // Resolves nothing itself, so any link given to this handler reaches its unhandled rule.
        override fun resolve(context: Context, uri: Uri): Intent? = null

        override fun resolveUnhandled(context: Context, uri: Uri): Intent? =
            uri.path?.let { Intent(Intent.ACTION_VIEW).putExtra("path", it) }
    }

    @Test
    fun anOfferPushLinkOpensTheSubscriptionScreen() {
        val helper = NavigationHelper(brand, setOf(OfferUriHandler()))

        // The last path segment, push_app, becomes the placementId of the subscription link.
        val intent = helper.handleDeepLink(context, Uri.parse("$scheme://offer/push_app"))

        assertEquals(Intent.ACTION_VIEW, intent?.action)
        assertEquals("avengers://subscriptions?placementId=push_app", intent?.dataString)
    }

    @Test
    fun linksNoHandlerTakesGiveNoScreenAndOthersFallBackToTheUnhandledRules() {
        val offerOnly = NavigationHelper(brand, setOf(OfferUriHandler()))
        // OfferUriHandler resolves none of these three, and with no other handler each gives null.
        assertNull(offerOnly.handleDeepLink(context, Uri.parse("$scheme://offer/other")))
        assertNull(offerOnly.handleDeepLink(context, Uri.parse("$scheme://article/push_app")))
        assertNull(offerOnly.handleNotificationContent(context, Uri.parse("https://example.org/offer/push_app")))

        val helper = NavigationHelper(brand, setOf(OfferUriHandler(), webLinks))
        // A link of the app's own scheme that no handler resolves goes to the unhandled-link rules.
        assertEquals("/42", helper.handleDeepLink(context, Uri.parse("$scheme://article/42"))?.getStringExtra("path"))
        // The offer handler still wins for its own links.
        assertEquals(
            "avengers://subscriptions?placementId=push_app",
            helper.handleDeepLink(context, Uri.parse("$scheme://offer/push_app"))?.dataString,
        )
        assertEquals("/news/7", helper.handleNotificationContent(context, Uri.parse("https://example.org/news/7"))?.getStringExtra("path"))
    }
}

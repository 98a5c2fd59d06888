/*
 * A no-argument factory that builds one of several objects picked by `id`. Id 2 gives an analytics
 * provider with a configured tracker, and id 3 gives an image disk cache. Every other id gives a
 * ScreenEvent for a user-list screen, with the name chosen in createDataSource.
 */
package unnamed
import okio.Path.Companion.toOkioPath
import coil.disk.DiskCache

import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.telsanex.kiosque.tvgrandeschaines.R
import java.io.File

class CacheSupplier(private val context: Context, private val id: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (id) {
            2 -> {
                val analytics = GoogleAnalytics.getInstance(context)
                // The tracker id comes from a string resource.
                val tracker = analytics.newTracker(context.getString(R.string.gan_ua))
                // Anonymized IP and secure transport, as "1" (true).
                tracker.set("&aip", "1")
                tracker.set("useSecure", "1")
                return GoogleAnalyticsProvider(context, tracker)
            }
            3 -> {
                val builder = DiskCache.Builder()
                val cacheDir = context.cacheDir
                // The cache lives in a "picture" subfolder of the app's cache directory.
                val file = cacheDir.resolve("picture")
                builder.directory(file.toOkioPath())
                return builder.build()
            }
            // Ids 4 to 6 and every unlisted id share this call, and createDataSource makes the
            // per-id choice.
            4 -> return createDataSource()
            5 -> return createDataSource()
            6 -> return createDataSource()
            else -> return createDataSource()
        }
    }

    /**
     * For example, id 5 gives "userlist/favorites/mag", while ids 2 or 3 would fall to plain
     * "userlist". Each event is bound to the activity found from the context.
     */
    fun createDataSource(): ScreenEvent = when (id) {
        4 -> ScreenEvent("userlist/downloads", null, null, context.findActivity())
        5 -> ScreenEvent("userlist/favorites/mag", null, null, context.findActivity())
        6 -> ScreenEvent("userlist/purchased_mag", null, null, context.findActivity())
        else -> ScreenEvent("userlist", null, null, context.findActivity())
    }
}

/*
 * Builds Coil cache keys for Uris. It adds the night-mode bits to Android resource Uris so that
 * day and night variants of the same resource are cached apart.
 */
package unnamed
import coil.key.Keyer
import coil.request.Options

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

class UriCacheKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // UI_MODE_NIGHT_MASK keeps only the night bits, so the key ends in -32 in night mode
            // and -16 in day mode.
            val uiMode = options.context.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK
            "$data-$uiMode"
        } else {
            data.toString()
        }
    }
}

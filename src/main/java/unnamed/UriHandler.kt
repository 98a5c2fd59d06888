package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Turns a link opened in the app into the intent that shows it, or null when it is not its own. */
interface UriHandler {
    /** Resolves a link of the app's own scheme by its host (article, news, offer...). */
    fun resolve(context: Context, uri: Uri): Intent?

    /** Resolves a link that no handler took by its host, such as a web url by its path. */
    fun resolveUnhandled(context: Context, uri: Uri): Intent?
}
